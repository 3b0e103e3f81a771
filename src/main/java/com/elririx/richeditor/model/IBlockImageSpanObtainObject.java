/*
 * Contract for objects that expose a type string and accept bitmap width and height.
 */
package com.elririx.richeditor.model;

public interface IBlockImageSpanObtainObject {
    String getType();
    void setBitMapWidth(int width);
    void setBitMapHeight(int height);
}
