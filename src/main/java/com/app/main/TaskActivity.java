/*
 * Sets up the immersive status and navigation bars, then fills the header text and image from the
 * shared FirstActivity.config map and lists FirstActivity.task in a RecyclerView. Every config key
 * and every toast text comes from stringDecrypt with key 60. Clicks go to listener objects that
 * are built from a numeric id and this activity, and the public static dispatch methods forward to
 * the private handlers. The search handler compares the typed text with one config value. On a
 * match it writes an empty file under the app's files directory and closes the screen.
 */
package com.app.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.app.hmrjk.adapter.TaskAdapter;
import com.app.hmrjk.base.BaseActivity;
import com.app.hmrjk.base.BaseAdapter;
import com.app.hmrjk.databinding.ActivityTaskBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import com.app.main.StorageDirs;
import util.UrlBuilder;
import util.GlideTransitions;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public class TaskActivity extends BaseActivity<ActivityTaskBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {

        com.gyf.immersionbar.ImmersionBar immersive = com.gyf.immersionbar.ImmersionBar.with(this);
        immersive.transparentBar();
        immersive.statusBarColor(R.color.re);
        immersive.transparentNavigationBar();
        immersive.statusBarDarkFont(false);
        // Dark navigation icons are requested unless uiMode equals exactly the combination of
        // night-yes and normal type.
        immersive.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        immersive.keyboardEnable(true, 32);
        immersive.init();

        binding.back.setOnClickListener(new ViewClickDispatcher(1, this));

        // The first card gets two corners of 18 and two square corners, and the second card gets
        // 24 on all four.
        UrlBuilder.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
        UrlBuilder.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
        initData();
    }

    /**
     * String.valueOf turns a key that is missing from config into the literal text "null" instead
     * of throwing.
     */
    private void initData ( ) {
        binding.name.setText( String . valueOf ( FirstActivity . config . get ( stringDecrypt ( "" , 60 ) ) ) ) ;
        binding.content.setText( String . valueOf ( FirstActivity . config . get ( stringDecrypt ( "" , 60 ) ) ) ) ;
        RequestBuilder<Drawable> requestBuilder = Glide . with ( context ) . load ( String . valueOf ( FirstActivity . config . get ( stringDecrypt ( "" , 60 ) ) ) ) ;
        RequestBuilder<Drawable> requestBuilder3 = requestBuilder.set ( DownsampleStrategy.OPTION , DownsampleStrategy.DEFAULT ) ;
        // Integer.MIN_VALUE is Glide's original-size marker, so the image is decoded at its source
        // dimensions rather than fitted to the ImageView.
        RequestBuilder<Drawable> transition = requestBuilder3.override ( Integer . MIN_VALUE , Integer . MIN_VALUE ) ;
        transition = transition.priority ( Priority . IMMEDIATE ) ;
        GlideTransitions . crossFade ( 300 , true , transition ) . into ( binding . img ) ;
        binding . button . setOnClickListener ( new DialogClickListener ( 3, this ) );
        RecyclerView.ItemAnimator itemAnimator = new SlideInUpAnimator ( ) ; itemAnimator . setAddDuration ( 200 ) ; binding . rv . setItemAnimator ( itemAnimator ) ;
        // A cache this large keeps nearly every scrolled-off row alive, so rows are not rebound
        // when they scroll back.
        binding . rv . setItemViewCacheSize ( 9999 ) ;
        BaseAdapter adapter = new TaskAdapter ( FirstActivity . task ) ;
		adapter . setOnItemClickListener ( new listener.TaskItemClickListener ( ) );
        binding . rv . setAdapter ( adapter ) ;
        binding . button1 . setOnClickListener ( new ActionClickListener2 ( 3, this ) );
	}
	private void handleSearchClick ( View v ) {
        if ( TextUtils . isEmpty ( binding . searchEdit . getText ( ) ) ) {
            Toast. makeText ( context , stringDecrypt ( "" , 60 ) , Toast . LENGTH_SHORT ) . show ( ) ;
            return;
		}
        // The typed text must match the config value exactly, with case and whitespace counting.
        if ( String . valueOf ( binding . searchEdit . getText ( ) ) . equals ( String . valueOf ( FirstActivity . config . get ( stringDecrypt ( "" , 60 ) ) ) ) ) {
            // The path is the files directory plus a separator text plus a config value, so that
            // value may contain subdirectories.
            String filePath = getFilesDir ( ) + stringDecrypt ( "" , 60 ) + FirstActivity . config . get ( stringDecrypt ( "" , 60 ) ) ;
            int lastSeparatorIndex = filePath . lastIndexOf ( File . separator ) ;
            // Requiring an index above 0 skips directory creation when there is no separator or
            // only a leading one. For example, with filePath "/a/b/c" the index is 4 and dirPath
            // is "/a/b".
            if ( lastSeparatorIndex > 0 ) {
                String dirPath = filePath.substring ( 0 , lastSeparatorIndex ) ;
                StorageDirs.createDir ( dirPath ) ;
			}
            File file = new File ( filePath ) ;
            try {
                // A failure to create the file is only printed, and the write below is still
                // attempted.
                if ( ! file . exists ( ) ) { file . createNewFile ( ) ; }
			} catch ( IOException e ) {
                e . printStackTrace ( ) ;
			}
            File file3 = new File ( filePath ) ;
            FileWriter fileWriter = null ;
            try {
                // Passing false opens the file in overwrite mode, so any earlier content is
                // truncated and the file ends up empty.
                fileWriter = new FileWriter ( file3 , false ) ;
                fileWriter . write ( "" ) ;
                fileWriter . flush ( ) ;
			} catch ( IOException e ) {
                e . printStackTrace ( ) ;
			} finally {
                if ( fileWriter != null ) {
                    try {
                        fileWriter . close ( ) ;
					} catch ( IOException e ) {
                        e . printStackTrace ( ) ;
					}
				}
			}
            Toast . makeText ( context , stringDecrypt ( "" , 60 ) , Toast . LENGTH_SHORT ) . show ( ) ;
            finish ( ) ;
            return;
		}
        Toast . makeText ( context , stringDecrypt ( "" , 60 ) , Toast . LENGTH_SHORT ) . show ( ) ;
	}
	private void handleOpenUri ( View v ) {
        try {
            // The Uri comes from a config value, and the intent action is a decoded string.
            Uri uri = Uri . parse ( String . valueOf ( FirstActivity . config . get ( stringDecrypt ( "" , 60 ) ) ) ) ;
            Intent intent = new Intent ( ) ;
            String actionView = stringDecrypt ( "" , 60 ) ; intent . setAction ( actionView ) ;
            intent.setData ( uri ) ;
            // Any failure, including the ActivityNotFoundException thrown when no app handles the
            // intent, is printed and swallowed, so the click simply does nothing.
            startActivity ( intent ) ;
		} catch ( Exception e ) { e.printStackTrace ( ) ; }
	}
	private void handleBackClick ( View v ) {
        onBackPressed ( ) ;
	}
	private static void noopCallback ( View view, HashMap hashMap, int position ) {
        ;
	}
	// Entry points used by the click listener classes.
	public static void dispatchBackClick ( TaskActivity activity , View view ) {
        activity . handleBackClick ( view ) ;
	}
	public static void dispatchOpenUri ( TaskActivity activity , View view ) {
        activity . handleOpenUri ( view ) ;
	}
	public static void dispatchItemClick ( View view , HashMap hashMap , int position ) {
        noopCallback ( view , hashMap , position ) ;
	}
	public static void dispatchSearchClick ( TaskActivity activity , View view ) {
        activity . handleSearchClick ( view ) ;
	}
/**
 * Each pair of input characters becomes one byte: the first character's position in a lookup
 * string gives the high nibble and the second's gives the low nibble. The bytes are then unchained
 * by XOR. An odd final character is ignored. An input shorter than two characters makes bytes
 * empty, so bytes[0] throws, the exception is caught, and "" is returned.
 */
public static String stringDecrypt(String input, int key) {
try {
int length = input.length() / 2;
char[] charArray = input.toCharArray();
byte[] bytes = new byte[length];
for (int i = 0; i < length; i++) {
int j = i * 2;
int k = "".indexOf(charArray[j]) << 4 | "".indexOf(charArray[j + 1]);
bytes[i] = (byte) k;
}
// With key 60 the per-byte mask is 60 ^ 0x7e = 0x42.
byte b = (byte) (key ^ 0x7e);
int i = 1;
// Only the first byte skips the key and uses the fixed 0x60.
byte b1 = (byte) (bytes[0] ^ 0x60);
bytes[0] = b1;
while (i < length) {
// Each output depends on the previous decoded byte. For example, with key 60, the bytes 0x61 and
// 0x10 become 0x61^0x60 = 0x01 and then 0x01^0x10^0x42 = 0x53.
byte b2 = (byte) (b1 ^ bytes[i] ^ b);
bytes[i] = b2;
i++;
b1 = b2;
}
// An unsupported charset name throws here, and the catch turns that into "".
String str = new String(bytes, "");
return str;
} catch (Exception e) {
e.printStackTrace();
return "";
}
}
}
