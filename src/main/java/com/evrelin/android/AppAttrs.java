/*
 * Attribute arrays of the app's custom views. Each array is the app R.styleable of the same name;
 * the views read the values by position (see res/values/attrs.xml for what each index holds).
 */
package com.evrelin.android;

public final class AppAttrs {
    private AppAttrs() {
    }

    public static final class StyleableAttrs {
        private StyleableAttrs() {
        }

        public static final int[] CallMsgRecyclerView = R.styleable.CallMsgRecyclerView;

        public static final int[] CallNicknameTextView = R.styleable.CallNicknameTextView;

        public static final int[] TitleFontTextView = R.styleable.TitleFontTextView;
    }
}
