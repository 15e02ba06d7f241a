package com.evrelin.android.ui.register.view;

/**
 * 与 {@link RegisterPlaceholder} 相同，无业务逻辑。
 */
public final class RegisterStub {
}
