package com.weldetor.cooper;

public final class R {
  private R() {
  }

  public static final class string {
    public static final int app_name = 2131951645;

    private string() {
    }
  }
}
