/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.selrevo.shoppingMall.ServerBean;

public class IMG_4Full_Vo {
}
