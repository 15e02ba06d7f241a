package com.evrelin.android.call.fake_video;

public final class FakeVideoPlaceholder {
}
