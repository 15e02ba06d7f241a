package com.evrelin.android.ui.register.view;

/**
 * 无业务逻辑的空类。
 */
public final class RegisterPlaceholder {
}
