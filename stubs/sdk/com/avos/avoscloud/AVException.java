// Stand-in for the AVOS Cloud SDK's AVException: an error of a cloud call.
package com.avos.avoscloud;

/**
 * Carries no error code here, unlike the SDK's AVException, which has getCode().
 */
public class AVException extends Exception {
}
