/*
 * Holds a search reply as public fields with no accessors: a message, a success flag and an Entity
 * with separate product and shop lists. Any code can read or replace any field directly, lists
 * included; unset references stay null and numbers 0.
 */
package com.selrevo.local.bean;

import java.util.List;

/**
 * 零工搜索
 */

public class SearchServiceLabelBean {

	public String message;
	public Entity entity;
	public boolean success;

	public static class Entity {

		/**
		 * The two lists are independent; a Product and a Shop share shopInfoId, but nothing here
		 * links them.
		 */
		public List<Product> productList;
		public List<Shop> shopList;

		public static class Product {

			public int shopProductId;
			public int shopInfoId;
			public int consultation;
			public String shopName;
			public int shopProductStatus;
			public String context;
			public int productNum;
			public int secondParentId;
			public float shopProductPrice;
			public String productthumbnail;
			public String shopProductThumbnail;
			public int shopLabelId;
			public int isRecommend;
			public int firstParentId;
			public int recommendId;
			public String shopProductName;
			public int phone;
			public String shopProductPriceAnd;
			public String positionName;
			public String shopProductDetail;
			public String createTime;
			public int sortId;
			public int isShowSpec;
			public String productImgPath;
			public String productSpec;
			public int productType;
			/**
			 * Primitive boolean, so a missing value reads false.
			 */
			public boolean vip;
			public int tagId;
			public String shopServiceDetails;
			public String phoneList;
			public String userList;
			public String userId;
			public String shopProductRotation;
			public String shopProductRotation2;
			public String shopProductRotation3;
			public String shopProductRotation4;

		}

		public static class Shop {

			public int cityId;
			public int shopInfoId;
			public int consultationNum;
			public String creator;
			public String context;
			public String shopInfoName;
			public int shopGrade;
			public int shopStatus;
			public String phoneList;
			public int productNum;
			public String shopPeoName;
			public String shopPeoPhone;
			public int phoneNum;
			public int userId;
			public String position;
			public String createTime;
			public String userList;
			public String positionName;
			public String enterpriseLogo;
			public int mainProductNum;
			public int otherProductNum;
			public String companyThumbnail;
			/**
			 * A float, unlike the int counts beside it, so it can hold fractions.
			 */
			public float wantBuyNum;
			public int evaluateNum;
			/**
			 * Coordinates are held as Strings; numeric use needs parsing, which fails on null or
			 * non-numeric text.
			 */
			public String longitude;
			public String latitude;
			public boolean vip;
			public int browseNum;
			public int isShowBusinessInfo;
		}
	}
}
