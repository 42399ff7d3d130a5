package androidx.lifecycle.runtime;

public final class R {

  public static final class id {

    // aapt resource value: 0x7f0b05c2
    public static final int view_tree_lifecycle_owner = 2131428802;
  }
}
