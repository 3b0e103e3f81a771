/*
 * Holds a success flag, message and Entity with paging counters and a list of Dynamic posts, each
 * carrying Media items; every field is public and set directly, with no accessors.
 */
package com.selrevo.Entity;

import java.util.List;

public class CompanyDynamicBean {
	
	public boolean success;
	public String message;
	public Entity entity;
	
	public static class Entity{
		public Page page;
		public List<Dynamic> newsList;
		
		public static class Page{
			public int currentPage;
			public int pageSize;
			public int totalPageSize;
		}
		public static class Dynamic{
			public int companyId;
			public String createTime;
			public List<Media> imgList;
			public int postId;
			public String postText;
			public String postTitle;
			public int userId;

			public static class Media{
				public String mediaType;
				public String poster;
				public String url;
			}

		}


	}
}
