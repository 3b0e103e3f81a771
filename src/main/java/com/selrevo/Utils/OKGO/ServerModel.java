/*
 * A serializable record of a server entry, holding its method, ip, url, description and upload
 * fields plus a nested author record. Both toString methods print one field per line and use
 * quotes around the string values.
 */
package com.selrevo.Utils.OKGO;

import java.io.Serializable;

public class ServerModel implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after edits to the class, as
     * long as the value stays the same.
     */
    private static final long serialVersionUID = -828322761336296999L;

    public String method;
    public String ip;
    public String url;
    public String des;
    public String upload;
    public Author author;

    @Override
    public String toString() {
        return "ServerModel{" +
                "\n\tmethod='" + method + '\'' +
                "\n\tip='" + ip + '\'' +
                "\n\turl='" + url + '\'' +
                "\n\tdes='" + des + '\'' +
                "\n\tupload='" + upload + '\'' +
                "\n\tauthor=" + author +
                "\n}";
    }

    /**
     * Author is a non-static inner class, so creating one in code needs an enclosing ServerModel
     * instance, as in model.new Author().
     */
    public class Author implements Serializable {
        private static final long serialVersionUID = 2701611773813762723L;

        public String name;
        public String fullname;
        public String github;
        public String address;
        public String qq;
        public String email;
        public String des;

        @Override
        public String toString() {
            return "Author{" +
                    "\n\tname='" + name + '\'' +
                    "\n\tfullname='" + fullname + '\'' +
                    "\n\tgithub='" + github + '\'' +
                    "\n\taddress='" + address + '\'' +
                    "\n\tqq='" + qq + '\'' +
                    "\n\temail='" + email + '\'' +
                    "\n\tdes='" + des + '\'' +
                    "\n}";
        }
    }
}
