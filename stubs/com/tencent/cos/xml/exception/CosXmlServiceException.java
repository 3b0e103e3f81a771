// Stand-in for the Tencent COS SDK (not served): a failure answered by the cloud service. The
// local store never answers with one; listeners receive null in its place.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
}
