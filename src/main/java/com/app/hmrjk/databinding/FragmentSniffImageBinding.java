/*
 * Binds the sniff image fragment layout, a FrameLayout root holding one recycler view. The inflate
 * overloads create the tree and delegate to bind, which finds the child by id. If the child is
 * absent, bind throws with the missing id's resource name.
 */
package com.app.hmrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.main.R;

public final class FragmentSniffImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rv;

  private FragmentSniffImageBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSniffImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSniffImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params; the
    // manual addView below then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_sniff_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSniffImageBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still names the view that was
    // missing.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view passed to bind is not a FrameLayout.
      return new FragmentSniffImageBinding((FrameLayout) rootView, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 13).concat(missingId));
  }

  /**
   * 字符串解密：十六进制解码后逐字节做链式异或还原
   *
   * @param str  为需要解密的加密字符串
   * @param seed 解密种子
   * @return 解密后的字符串
   */
  public static String stringDecrypt(String str, int seed) {
    try {
      // XOR with 0 leaves the seed as is, so seed 13 gives i = 13.
      int i = (byte) (seed ^ 0);
      int xorLength = str.length() / 2;
      char[] xorChars = str.toCharArray();
      byte[] bytes = new byte[xorLength];

      for (int j = 0; j < xorLength; j++) {
        // Each pair of characters becomes one byte, high nibble first, taken from their positions
        // in the lookup alphabet; an odd last character is dropped because the length is halved.
        bytes[j] = (byte) (("".indexOf(xorChars[j * 2]) << 4) | "".indexOf(xorChars[j * 2 + 1]));
      }

      byte key = (byte) (bytes[0] ^ 9);
      bytes[0] = key;

      for (int j = 1; j < bytes.length; j++) {
        byte b = (byte) ((bytes[j] ^ key) ^ i);
        bytes[j] = b;
        key = b;
      }
      return new String(bytes, "");
    } catch (Exception exception) {
      exception.printStackTrace();
      return "";
    }
  }
}
