/*
 * Binds the fragment_three layout: a CoordinatorLayout root with an app bar, a bottom container,
 * Material cards, icon and search images, title and subtitle texts, tabs and a ViewPager2, each
 * kept in a final field. The inflate overloads build the view tree and pass it to bind. bind
 * resolves the twelve children in a fixed order and constructs the holder only when every one is
 * found. The first missing child ends the search, and its resource name goes into the thrown
 * exception.
 */
package com.app.hmrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.main.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentThreeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView search;

  @NonNull
  public final MaterialCardView searchCard;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentThreeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout bottom,
      @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo,
      @NonNull AppCompatImageView icon, @NonNull MaterialCardView iconCard,
      @NonNull AppCompatImageView search, @NonNull MaterialCardView searchCard,
      @NonNull AppCompatTextView subtitle, @NonNull TabLayout tabs, @NonNull AppCompatTextView title,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottom = bottom;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.icon = icon;
    this.iconCard = iconCard;
    this.search = search;
    this.searchCard = searchCard;
    this.subtitle = subtitle;
    this.tabs = tabs;
    this.title = title;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; with attachToParent true the root is added to it
    // next, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThreeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so a break leaves id at the first view not
    // found and later ones are never searched. Reordering the steps changes which name a broken
    // layout reports.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // bottom, icon and title take their ids from library R classes rather than the app's R; a
      // lookup matches only if that value equals the id set on the view in the inflated layout.
      id = androidx.coordinatorlayout.R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.card_one;
      MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.card_two;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = androidx.media.R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_card;
      MaterialCardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new FragmentThreeBinding((CoordinatorLayout) rootView, appBarLayout, bottom, cardOne,
          cardTwo, icon, iconCard, search, searchCard, subtitle, tabs, title, viewpager);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 120).concat(missingId));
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
      // 120 ^ 24 = 96, so i is 96 for the call in bind.
      int i = (byte) (seed ^ 24);
      int xorLength = str.length() / 2;
      char[] xorChars = str.toCharArray();
      byte[] bytes = new byte[xorLength];

      // Two characters make one byte: the first character's position in the lookup alphabet fills
      // the high nibble and the second fills the low nibble.
      for (int j = 0; j < xorLength; j++) {
        bytes[j] = (byte) (("".indexOf(xorChars[j * 2]) << 4) | "".indexOf(xorChars[j * 2 + 1]));
      }

      // The first byte is unmasked only with the fixed constant, and the result then seeds the
      // chain as key.
      byte key = (byte) (bytes[0] ^ 16);
      bytes[0] = key;

      // Later bytes undo both the previous restored byte and i; for example, encoded 0x1A after
      // restored 0x41 with i = 96 gives 0x1A ^ 0x41 ^ 0x60 = 0x3B.
      for (int j = 1; j < bytes.length; j++) {
        byte b = (byte) ((bytes[j] ^ key) ^ i);
        bytes[j] = b;
        key = b;
      }
      // Any exception during decoding, including a bad charset name or an index past the array, is
      // printed and turned into an empty result.
      return new String(bytes, "");
    } catch (Exception exception) {
      exception.printStackTrace();
      return "";
    }
  }
}
