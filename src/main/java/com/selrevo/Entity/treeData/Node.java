/*
 * Tree node whose child list is created with the object, so getChildren never returns null and a
 * new node starts as a leaf. parent has a setter but no getter here. bean is typed Object, so
 * callers must cast it back to what they stored.
 */
package com.selrevo.Entity.treeData;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签树的一个节点：id、父节点 id（pid，顶层为 0）、名称和它对应的源数据。
 * 调用方按 id 和 pid 把一组节点连成树：把子节点加进父节点的 getChildren()，再对子节点 setParent(父节点)。
 */
public class Node {

    private int id;
    private int pid;
    private String name;
    /**
     * 节点对应的源数据（标签、行业或服务名称）。
     */
    private Object bean;
    private Node parent;
    private List<Node> children = new ArrayList<>();

    public Node(int id, int pid, String name, Object bean) {
        this.id = id;
        this.pid = pid;
        this.name = name;
        this.bean = bean;
    }

    public int getId() {
        return id;
    }

    public int getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    /**
     * 返回子节点列表本身（不是副本），调用方往里添加子节点。
     */
    public List<Node> getChildren() {
        return children;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    /**
     * 没有子节点的是叶子节点。
     */
    public boolean isLeaf() {
        // Depends on linking: every node reports true until children are added to it.
        return children.isEmpty();
    }
}
