/*
 * Level of a short video's uploader. Nothing in the app reads its contents yet.
 */
package com.evrelin.android.bean;

import java.io.Serializable;

public class UserLevelResponse implements Serializable {
}
