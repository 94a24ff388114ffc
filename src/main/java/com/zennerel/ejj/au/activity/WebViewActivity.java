/*
 * Shows a web page in a WebView, taking the address and header title from the intent extras "Url"
 * and "head_title". The WebViewClient toggles a progress bar around each page load and intercepts
 * every link: one carrying a phone number after "tel:" raises a confirmation dialog that places
 * the call, and all others load in the same view.
 */
package com.zennerel.ejj.au.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zennerel.ejj.au.R;
import com.zennerel.ejj.au.instrument.Common;
import com.zennerel.ejj.au.model.MUser;
import com.zennerel.ejj.au.net.Pullable;
import com.zennerel.ejj.au.net.Uhelpers;

public class WebViewActivity extends Activity implements Pullable  {
	private WebView webView;
	private ProgressBar progressBar1;
	/**
	 * Default address, replaced whenever the intent carries a Url extra.
	 */
	private String URL="http://www.baidu.com";
	private TextView message_title;
	private MUser mUser;
    private Activity oThis;
	public void back(View view){
		finish();
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		oThis=this;
		setContentView(R.layout.view_web_show);
		Common.systemBarTint(oThis);
		if(getIntent().hasExtra("Url")){
			URL=getIntent().getStringExtra("Url");
			System.out.println("%%%%"+URL);
		}
		message_title = (TextView) findViewById(R.id.message_title);
		if(getIntent().hasExtra("head_title")){
			message_title.setText(getIntent().getStringExtra("head_title").toString());
		}
		mUser = Uhelpers.getUserInfo(oThis);
        // Views must be looked up before initEvent, which attaches the client to webView and
        // starts loading.
        initUi();
		initEvent();
	}
	private void initEvent() {
		webView.setWebViewClient(new WebViewClient() { 
			 public void onPageFinished(WebView view, String url) {
	                super.onPageFinished(view, url);
	                progressBar1.setVisibility(View.GONE);
	            }
	            public void onPageStarted(WebView view, String url, Bitmap favicon) {
	                super.onPageStarted(view, url, favicon);
	                progressBar1.setVisibility(View.VISIBLE);
	            }
	            public boolean shouldOverrideUrlLoading(WebView view, String url){
	            	// Example: "tel:12345" splits into "" and "12345", so numbs[1] is the number;
	            	// a URL without "tel:" yields one element and loads normally.
	            	final String[] numbs=url.split("tel:");
	            	// 只有带号码的链接才弹出拨号提示
	            	if(url.contains("tel") && numbs.length > 1){  
	            		new AlertDialog.Builder(oThis)
	            		.setTitle("提示")
	            		.setMessage("是否拨打电话:"+numbs[1])
	            		.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
	            			@Override
	            			public void onClick(DialogInterface dialog, int which) {
	            				// ACTION_CALL dials at once instead of opening the dialer and
	            				// needs the CALL_PHONE permission, so the dialog above is the only
	            				// prompt the user sees.
	            				Intent phoneIntent =new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + numbs[1]));
	            				startActivity(phoneIntent);
	            			}
	            		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
	            			public void onClick(DialogInterface dialog, int which) {
	            				dialog.cancel();
	            			}
	            		}).create().show();
	            	}else{
	            		view.loadUrl(url);
	            	}
	            	// Returning true stops the WebView's default handling; non-phone links were
	            	// already loaded in this view above.
	            	return true;
	            }
	            
	        }); 
        //加载需要显示的网页       
		webView.loadUrl(URL);       
        //设置Web视图       
        webView.getSettings().setJavaScriptEnabled(true); //启用js
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY); //滚动条
       
	}
	private void initUi() {
		webView = (WebView) findViewById(R.id.wv_webshop);
		progressBar1 = (ProgressBar) findViewById(R.id.web_pro);	
	}
	@Override
	public boolean canPullDown() {
		return true;
	}
	@Override
	public boolean canPullUp() {
		return false;
	}
}
