/*
 * Shows a web page whose URL comes from an intent extra inside an AgentWeb view, and keeps the
 * toolbar title and subtitle in step with the page's title and URL. The options menu offers a
 * reload and a pick from FirstActivity.movies_api. A pick prefixes the current page URL with a
 * field from the chosen entry and hands that URL to the shared VideoParser instance. Its callback
 * shows either an error toast or a dialog with the parsed result. Back presses go through
 * AgentWeb's history before the activity finishes, and all keys and labels come from stringDecrypt
 * with key 37.
 */
package com.app.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.hmrjk.base.BaseActivity;
import com.app.hmrjk.databinding.ActivityVideoParseBrowserBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebView;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.util.Objects;

import filter.ResourceFilter;
import parser.ParsedVideo;
import parser.VideoParser;
import util.UrlBuilder;

public class VideoParseBrowserActivity extends BaseActivity<ActivityVideoParseBrowserBinding> {
    /**
     * Assigned once in initActivity, then read by the title callback, the back handling, the menu
     * actions and getVideoUrl.
     */
    private AgentWeb mAgentWeb;

    private final WebViewClient mWebViewClient = new WebViewClient ( ) {
        @Override
        public boolean shouldOverrideUrlLoading ( WebView view, WebResourceRequest request ) {
            return super . shouldOverrideUrlLoading ( view , request ) ;
		}
        @Override
        public void onPageStarted ( WebView view, String url, Bitmap favicon ) { }
	};

    private final WebChromeClient mWebChromeClient = new WebChromeClient ( ) {
        // Each time a page reports its title, the toolbar shows that title with the page's current
        // URL as subtitle.
        @Override
        public void onReceivedTitle ( WebView view, String title ) {
            super . onReceivedTitle ( view , title ) ;
			binding . toolbar . setTitle ( title ) ;
			binding . toolbar . setSubtitle ( mAgentWeb . getWebCreator ( ) . getWebView ( ) . getUrl ( ) ) ;
		}
	};

    @Override
    public void initActivity ( Bundle savedInstanceState ) {

        com.gyf.immersionbar.ImmersionBar immersive = com.gyf.immersionbar.ImmersionBar . with ( this ) ;
        immersive . transparentStatusBar ( ) ;
        immersive . titleBar ( binding . toolbar ) ;
        immersive . statusBarDarkFont ( getResources ( ) . getConfiguration ( ) . uiMode != ( Configuration . UI_MODE_NIGHT_YES | Configuration . UI_MODE_TYPE_NORMAL ) ) ;
        immersive . navigationBarDarkIcon ( getResources ( ) . getConfiguration ( ) . uiMode != ( Configuration . UI_MODE_NIGHT_YES | Configuration . UI_MODE_TYPE_NORMAL ) ) ;
        immersive . init ( ) ;

        binding . toolbar . setTitle ( R.string.video_parse_title ) ;
        setSupportActionBar ( binding . toolbar ) ;
        ActionBar actionBar = getSupportActionBar ( ) ;
        // Throws right away if the theme supplies no action bar, before the next line would
        // dereference it.
        Objects . requireNonNull ( actionBar ) ;
        actionBar . setDisplayHomeAsUpEnabled ( true );
        getSupportActionBar ( ) . setHomeButtonEnabled ( true ) ;
        binding.toolbar.setNavigationOnClickListener(new DispatchClickListener(4, this ) ) ;

        // Both -1 values are MATCH_PARENT, so the web view fills binding.web. DISALLOW and
        // interceptUnkownUrl keep links from opening other apps or pages, and the first URL is
        // read from an intent extra under a decoded key.
        mAgentWeb = AgentWeb. with ( this ).setAgentWebParent ( binding.web , new LinearLayout.LayoutParams ( -1 , -1 ) ).useDefaultIndicator ( ContextCompat. getColor ( context , R.color.design_default_color_primary ) ).setWebView ( new AgentWebView ( context ) ).setWebChromeClient ( mWebChromeClient ).setOpenOtherPageWays ( DefaultWebClient.OpenOtherPageWays.DISALLOW ).interceptUnkownUrl ( ) . createAgentWeb ( ) . ready ( ) . go ( getIntent ( ) . getStringExtra ( stringDecrypt ( "" , 37 ) ) ) ;
        // Turns off the overscroll edge effect on the underlying WebView.
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode ( View . OVER_SCROLL_NEVER ) ;

        binding . tipHide . setOnClickListener ( new MenuClickListener2 ( 5, this ) );

    }

    private void closePage ( View v ) {
        finish ( ) ;
	}

    private void hideTipLayout ( View v ) {
        // The transition must begin before the visibility change so that the collapse of tipLayout
        // is animated rather than instant.
        AutoTransition autoTransition = new AutoTransition ( ) ; TransitionManager . beginDelayedTransition ( binding . getRoot ( ) , autoTransition ) ;
		binding . tipLayout . setVisibility ( View . GONE ) ;
	}

    // Entry points used by the click listener classes.
    public static void dispatchHideTip ( VideoParseBrowserActivity activity , View view ) {
        activity . hideTipLayout ( view ) ;
	}

    public static void dispatchClose ( VideoParseBrowserActivity activity , View view ) {
        activity . closePage ( view ) ;
	}

    /**
     * super.onBackPressed is deliberately not called, so the lint warning is suppressed.
     */
    @SuppressLint ( "MissingSuperCall" )
    @Override
    public void onBackPressed ( ) {
        // When AgentWeb's back() returns true the WebView is also told to go back; otherwise the
        // activity finishes with its exit transition.
        if ( mAgentWeb . back ( ) ) {
            mAgentWeb . getWebCreator ( ) . getWebView ( ) . goBack ( ) ;
        } else {
            supportFinishAfterTransition ( ) ;
		}
	}

    @Override
    public boolean onCreateOptionsMenu ( Menu menu ) {
        // Item ids 0 and 1 are the values that onOptionsItemSelected tests for. Both items are
        // always shown as toolbar actions, and only the first has the refresh icon.
        menu . add ( 0 , 0 , 0 , stringDecrypt ( "" , 37 ) ) . setIcon ( R.drawable.baseline_refresh_24 ) . setShowAsAction ( MenuItem . SHOW_AS_ACTION_ALWAYS ) ;
		menu . add ( 0 , 1 , 0 , stringDecrypt ( "" , 37 ) ) . setShowAsAction ( MenuItem . SHOW_AS_ACTION_ALWAYS ) ;
		return super.onCreateOptionsMenu ( menu ) ;
	}

    @Override
    public boolean onOptionsItemSelected ( MenuItem item ) {
        int itemId = item . getItemId ( ) ;
        if ( itemId == 0 ) { mAgentWeb . getWebCreator ( ) . getWebView ( ) . reload ( ) ; }
        if ( itemId == 1 ) {
            // The dialog labels are one field of each movies_api map, in list order, so a list
            // position maps straight back to its map.
            String [ ] entries = new String [ FirstActivity . movies_api.size ( ) ] ;
            for ( int i = 0 ; i < FirstActivity . movies_api.size ( ) ; i++ ) { entries [ i ] = String . valueOf ( FirstActivity . movies_api.get ( i ).get ( stringDecrypt ( "" , 37 ) ) ) ; }
            AlertDialog create = new MaterialAlertDialogBuilder ( context ) . setPositiveButton ( stringDecrypt ( "" , 37 ) , ( dialog, which ) -> {
                AlertDialog create1 = ( AlertDialog ) dialog ;
                int position = create1 . getListView ( ) . getCheckedItemPosition ( ) ;
                // Item 0 starts preselected, and -1 means nothing is checked. For example,
                // choosing the third label gives position 2, and a different field of
                // movies_api.get(2) is passed to getVideoUrl.
                if ( position != - 1 ) { getVideoUrl ( String . valueOf ( FirstActivity . movies_api.get ( position ).get ( stringDecrypt ( "" , 37 ) ) ) ) ; } } ) . setNegativeButton ( stringDecrypt ( "" , 37 ) , null ) . setSingleChoiceItems ( entries , 0 , null ) . create ( ) ;
            create . setTitle ( stringDecrypt ( "" , 37 ) ) ; create . show ( ) ;
		}
        // Neither branch returns true, so both ids also fall through to the superclass handling.
        return super.onOptionsItemSelected ( item ) ;
	}

    private void getVideoUrl ( String name ) {
        // The loading dialog shown here is dismissed by whichever callback method runs.
        UrlBuilder . showLoadingDialog ( context ) ; Toast . makeText ( context , stringDecrypt ( "" , 37 ) , Toast . LENGTH_SHORT ) . show ( ) ;
		Activity activity = ( Activity ) context ;
		// The parser is created lazily around the first activity that calls this method and is
		// reused after that, so its settings and callback are overwritten on every call.
		if ( VideoParser . instance == null ) { VideoParser . instance = new VideoParser ( activity ) ; }
		VideoParser builder = VideoParser . instance ;
		// The two timeouts are set to 50000 and 15000, and the shared user agent is the platform's
		// default WebView user agent.
		builder . timeoutMillis = 50000 ; builder . loadTimeoutMillis = 15000 ; VideoParser . userAgent = WebSettings . getDefaultUserAgent ( context ) ;
		builder.callback = new VideoParseBrowserCallback ( this ) {
            @Override public void onError ( ) { UrlBuilder . loadingDialog . dismiss ( ) ; Toast . makeText ( context , decryptString ( "" ) , Toast . LENGTH_SHORT ) . show ( ) ; }
            @Override public void onResult ( ParsedVideo data ) {
                UrlBuilder . loadingDialog . dismiss ( ) ;
                // The three buttons get null listeners here, and the show listener receives the
                // dialog and the parsed data once the dialog is displayed.
                AlertDialog dialog = new MaterialAlertDialogBuilder ( context ) . setNeutralButton ( decryptString ( "" ) , null ) . setNegativeButton ( decryptString ( "" ) , null ) . setPositiveButton ( decryptString ( "" ) , null ) . create ( ) ;
                dialog . setTitle ( decryptString ( "" ) ) ; dialog . setMessage ( data . getDescription ( ) ) ;
                dialog . setOnShowListener ( new ParseResultShowListener ( this, dialog, data, 0 ) );
                dialog . show ( ) ;
			}
            // Uses the same pair-to-byte and XOR chain as stringDecrypt, but with a fixed mask of
            // 4 and a first-byte constant of 0x1b. For example, bytes 0x1a and 0x30 give 0x01 and
            // then 0x01^0x30^0x04 = 0x35.
            private String decryptString ( String input ) {
                try {
                    int length = input.length() / 2;
                    char[] charArray = input.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int j = i * 2;
                        bytes[i] = (byte) ("".indexOf(charArray[j]) << 4 | "".indexOf(charArray[j + 1]));
                    }
                    byte b = (byte) 4;
                    byte b1 = (byte) (bytes[0] ^ 0x1b);
                    bytes[0] = b1;
                    for (int i = 1; i < length; i++) {
                        b1 = (byte) (b1 ^ bytes[i] ^ b);
                        bytes[i] = b1;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
		};
		builder.filter = new ResourceFilter ( ) ;
		String url2 = new StringBuilder ( name ) . append ( mAgentWeb . getWebCreator ( ) . getWebView ( ) . getUrl ( ) ) . toString ( ) ;
		builder.url = url2;
		// The callback, filter and url are all assigned before start() is called.
		builder.start();
	}
/**
 * Decodes in the same way as TaskActivity's version, but with different constants. With key 37 the
 * mask is 37 ^ 0x6b = 0x4e, the first byte is XORed with 0x03, and any exception yields "".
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
byte b = (byte) (key ^ 0x6b);
int i = 1;
byte b1 = (byte) (bytes[0] ^ 0x3);
bytes[0] = b1;
while (i < length) {
byte b2 = (byte) (b1 ^ bytes[i] ^ b);
bytes[i] = b2;
i++;
b1 = b2;
}
String str = new String(bytes, "");
return str;
} catch (Exception e) {
e.printStackTrace();
return "";
}
}

}
