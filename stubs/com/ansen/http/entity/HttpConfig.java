// Stand-in for ansen-http's HttpConfig: whether requests may go through the system proxy (agent),
// whether each request is logged (debug), and the log tag.
package com.ansen.http.entity;

public class HttpConfig {
    private boolean agent = true;
    private boolean debug;
    private String tagName = "HTTPCaller";

    public boolean isAgent() {
        return agent;
    }

    public void setAgent(boolean agent) {
        this.agent = agent;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
