/*
 * Empty type with no fields, so reading JSON into it keeps no data.
 */
package com.evrelin.android.bean;

public class HomeBean {

}
