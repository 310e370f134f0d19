package com.fenvabex.libgametest;

/**
 * R资源文件
 *
 */
public final class R {
  private R() {
  }

  /**
   * 字符资源
   *
   */
  public static final class string {
    /**
     * app_name
     */
    public static final int app_name = 2131623966;
    private string() {
    }
  }
}
