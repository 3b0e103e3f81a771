// Stand-in for the Tencent COS SDK (not served): the base of the results listeners receive.
package com.tencent.cos.xml.model;

public class CosXmlResult {
}
