/*
 * Shows a feed of posts as inflated item views and lets the user like posts, comment on them,
 * reply to comments, delete comments and delete posts, each action being a network request run on
 * its own background thread. Every request method builds name-value parameters, calls
 * MddHelper.getJsonResp, sorts the prefixed answer and its Code field into a message code, and
 * sends that code to the handler. The handler runs on the main thread, dismisses the shared
 * progress dialog, shows a toast or rebuilds the list. A successful action (code 5) calls initData
 * again, so the whole list reloads instead of being patched in place. oThis and mUser must be set
 * in onActivityCreated before any request starts, because every request reads them.
 */
package com.zennerel.ejj.au.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zennerel.ejj.au.R;
import com.zennerel.ejj.au.activity.MddHelper;
import com.zennerel.ejj.au.model.MUser;
import com.zennerel.ejj.au.model.M_Circle;
import com.zennerel.ejj.au.model.M_Comments;
import com.zennerel.ejj.au.model.M_Praise;
import com.zennerel.ejj.au.net.Uhelpers;
import com.zennerel.ejj.au.net.Urls;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatRoomListFragment extends Fragment {
    private ImageView leftIcon ;
	private ImageView centerIcon;
	private ImageView rightIcon;
	/**
	 * Set to "0" when a reload is asked for, and overwritten by initLLA with the circle id of each
	 * post it adds, so after a build it holds the id of the last post.
	 */
	public String lastID="";
	 /**
	  * Host activity captured in onActivityCreated, used as the Context for dialogs, toasts and
	  * inflation.
	  */
	 private Activity oThis;
	/**
	 * Each request method replaces this with a new dialog, and the handler dismisses whichever
	 * instance is current, so only the most recent dialog is closed.
	 */
	private ProgressDialog progressDialog;
	private boolean progressShow;
	/**
	 * Last post list parsed by the handler from a list response.
	 */
	private List<M_Circle> friend;
	private LayoutInflater inflater;
	/**
	 * Logged-in user read in onActivityCreated; its user id goes with the list, comment,
	 * create-post and praise requests.
	 */
	private MUser mUser;
	private ArrayList<String> dataList=new ArrayList<String>();
	
	 /**
	  * Message codes: 1 and 7 carry a post list to show, 2 carries the server's Msg text (null when
	  * the answer could not be read), 3 the raw errCode response, 4 means any other response, and 5
	  * means an action succeeded and the list should reload.
	  */
	 protected Handler handler = new Handler() {
	        @Override
	        public void handleMessage(Message msg) {
	            super.handleMessage(msg);
	            switch (msg.what) {
	                case 1:
	                	System.out.println(msg.obj.toString());	                	
	                	// msg.obj is the org.json value stored under Response; its toString gives
	                	// JSON text that fastjson parses into M_Circle objects.
	                	friend = JSON.parseArray(msg.obj.toString(), M_Circle.class);
	                	initLLA(friend,true);
	                	progressDialog.dismiss();
	                    break;
	                    
	                case 2:
	                	progressDialog.dismiss();
	                	Toast.makeText(oThis,msg.obj == null ? "错误" : msg.obj.toString(),500).show();
	                	break;
	                case 3:
	                	progressDialog.dismiss();
	                	Toast.makeText(oThis,"错误",500).show();
	                	break;
	                case 4:
	                	progressDialog.dismiss();
	                	Toast.makeText(oThis,"未知错误，请先检查网络？",500).show();
	                	break;
	                case 5:
	                	progressDialog.dismiss();
	                	Toast.makeText(oThis,"成功~",500).show();
	                	// Runs after the dismiss above, so initData's new dialog is what the next
	                	// message will dismiss; reloading shows the server's state after the
	                	// action, such as a new like.
	                	lastID="0";
	                	initData(true);
	                	break;
	                case 7:
	                	System.out.println(msg.obj.toString());	                	
	                	friend = JSON.parseArray(msg.obj.toString(), M_Circle.class);
	                	initLLA(friend,true);
	                	progressDialog.dismiss();
	                	break;
	            }
	            
	        }
	    };
	    
	    
	   
	  /**
	   * Posts a comment on post friends_circle_id. to_user_id is "0" for a top-level comment from
	   * initLLA, or the id of the person being answered when called from a reply in initLLC. The
	   * blocking call runs on a new thread, and the result reaches the UI only through the
	   * handler.
	   */
	  private void addFriendsCirceComments(final String to_user_id,final int friends_circle_id,final String friends_circle_comments){
		  
		    progressDialog = new ProgressDialog(oThis);
	        progressDialog.setCanceledOnTouchOutside(false);
	        progressDialog.setMessage("正在评论...");
	        progressDialog.show();
	        new Thread() {
	            @Override
	            public void run() {
	                Message msg = new Message();
	                List<NameValuePair> params = new ArrayList<NameValuePair>();
                  params.add(new BasicNameValuePair("user_id", mUser.getUserID()));
	                params.add(new BasicNameValuePair("friends_circle_id", friends_circle_id+""));
	                params.add(new BasicNameValuePair("friends_circle_comments", friends_circle_comments+""));
	                params.add(new BasicNameValuePair("to_user_id", to_user_id+""));
	                String response = MddHelper.getJsonResp(Urls.AddCirceComment, params);
	                if (response.startsWith("ok:")) {
	                    // replace removes every occurrence of "ok:", including any that appear
	                    // inside the JSON body, not only the leading one.
	                    String jsonText = response.replace("ok:", "");
	                    int what = 2;
	                    Object o=null;
	                    try {
	                        JSONObject json = new JSONObject(jsonText);
	                        // equals(0) is true only when Code was parsed as the Integer 0; a Code
	                        // sent as the string "0" takes the else branch and its Msg is shown.
	                        if (json.get("Code").equals(0)) {
	                            what = 5;
	                            o=json.get("Response");
	                        }else {
	                        	what = 2;
	                        	// If Msg is absent, get throws, the catch runs, and what stays 2
	                        	// with o still null.
	                        	o=json.get("Msg");
							}
	                    } catch (JSONException e) {
	                       
	                        e.printStackTrace();
	                    }
	                    // what and obj are set after the try block, so a parse failure still sends
	                    // code 2.
	                    msg.obj = o;
	                    msg.what = what;
	                } else {
	                    if (response.startsWith("errCode:")) {
	                        msg.what = 3;
	                        msg.obj = response;
	                    } else {
	                        // Any answer with neither prefix is sent as code 4 with no obj.
	                        msg.what = 4;
	                    }
	                }
	                // The handler was built with the no-argument constructor on the thread that
	                // created the fragment, so handleMessage runs there and not on this worker
	                // thread.
	                handler.sendMessage(msg);
	            }
	        }.start();
		  
		  
	  }
	    
	  
	  /**
	   * Creates a new post with content and image names through CreateCircle. It shares its name
	   * with the comment method, and the compiler picks between them by the second argument's type
	   * (int there, String here). The user_id sent is mUser's, not this method's user_id argument.
	   */
	  private void addFriendsCirceComments(final String user_id,final String friends_circle_content,final String friends_circle_image){
		  
		    progressDialog = new ProgressDialog(oThis);
	        progressDialog.setCanceledOnTouchOutside(false);
	        progressDialog.setMessage("正在发布...");
	        progressDialog.show();
	        new Thread() {
	            @Override
	            public void run() {
	                Message msg = new Message();
	                List<NameValuePair> params = new ArrayList<NameValuePair>();
	                params.add(new BasicNameValuePair("user_id", mUser.getUserID()));
	                // Appending "" turns a null argument into the text "null" rather than dropping
	                // the parameter.
	                params.add(new BasicNameValuePair("friends_circle_content", friends_circle_content+""));
	                params.add(new BasicNameValuePair("friends_circle_image", friends_circle_image+""));
	                String response = MddHelper.getJsonResp(Urls.CreateCircle, params);
	                if (response.startsWith("ok:")) {
	                    String jsonText = response.replace("ok:", "");
	                    int what = 2;
	                    Object o=null;
	                    try {
	                        JSONObject json = new JSONObject(jsonText);
	                        if (json.get("Code").equals(0)) {
	                            what = 5;
	                            o=json.get("Response");
	                        }else {
	                        	what = 2;
	                        	o=json.get("Msg");
							}
	                    } catch (JSONException e) {
	                       
	                        e.printStackTrace();
	                    }
	                    msg.obj = o;
	                    msg.what = what;
	                } else {
	                    if (response.startsWith("errCode:")) {
	                        msg.what = 3;
	                        msg.obj = response;
	                    } else {
	                        msg.what = 4;
	                    }
	                }
	                handler.sendMessage(msg);
	            }
	        }.start();
		  
		  
	  }
	  
	  /**
	   * Deletes a post by its id only; no user id is sent. Success gives code 5, which reloads the
	   * list.
	   */
	  private void DeleteFriendsCirce(final int friends_circle_id){
		  
		  progressDialog = new ProgressDialog(oThis);
	        progressDialog.setCanceledOnTouchOutside(false);
	        progressDialog.setMessage("正在删除...");
	        progressDialog.show();
	        new Thread() {
	            @Override
	            public void run() {
	                Message msg = new Message();
	                List<NameValuePair> params = new ArrayList<NameValuePair>();
	                params.add(new BasicNameValuePair("friends_circle_id", friends_circle_id+""));
	              
	                String response = MddHelper.getJsonResp(Urls.DeleteCircle, params);
	                if (response.startsWith("ok:")) {
	                    String jsonText = response.replace("ok:", "");
	                    int what = 2;
	                    Object o=null;
	                    try {
	                        JSONObject json = new JSONObject(jsonText);
	                        if (json.get("Code").equals(0)) {
	                            what = 5;
	                            o=json.get("Response");
	                        }else {
	                        	what = 2;
	                        	o=json.get("Msg");
							}
	                    } catch (JSONException e) {
	                       
	                        e.printStackTrace();
	                    }
	                    msg.obj = o;
	                    msg.what = what;
	                } else {
	                    if (response.startsWith("errCode:")) {
	                        msg.what = 3;
	                        msg.obj = response;
	                    } else {
	                        msg.what = 4;
	                    }
	                }
	                handler.sendMessage(msg);
	            }
	        }.start();
		  
		  
	  }
	  /**
	   * Called from the confirm dialog in initLLC. The id is sent as text, and a success reloads
	   * the list.
	   */
	  private void DeleteFriendsCirceComments(final String circle_comments_id){
		  progressDialog = new ProgressDialog(oThis);
	        progressDialog.setCanceledOnTouchOutside(false);
	        progressDialog.setMessage("正在删除...");
	        progressDialog.show();
	        new Thread() {
	            @Override
	            public void run() {
	                Message msg = new Message();
	                List<NameValuePair> params = new ArrayList<NameValuePair>();
	                params.add(new BasicNameValuePair("circle_comments_id", circle_comments_id+""));
	              
	                String response = MddHelper.getJsonResp(Urls.DeleteCirceComment, params);
	                if (response.startsWith("ok:")) {
	                    String jsonText = response.replace("ok:", "");
	                    int what = 2;
	                    Object o=null;
	                    try {
	                        JSONObject json = new JSONObject(jsonText);
	                        if (json.get("Code").equals(0)) {
	                            what = 5;
	                            o=json.get("Response");
	                        }else {
	                        	what = 2;
	                        	o=json.get("Msg");
							}
	                    } catch (JSONException e) {
	                       
	                        e.printStackTrace();
	                    }
	                    msg.obj = o;
	                    msg.what = what;
	                } else {
	                    if (response.startsWith("errCode:")) {
	                        msg.what = 3;
	                        msg.obj = response;
	                    } else {
	                        msg.what = 4;
	                    }
	                }
	                handler.sendMessage(msg);
	            }
	        }.start();
		  
	  }
	    /**
	     * Returns a new list without the entries whose text contains "default" anywhere, and
	     * leaves the input unchanged. For example, ["a.jpg", "default_add.png"] gives ["a.jpg"].
	     */
	    private ArrayList<String> getIntentArrayList(ArrayList<String> dataList) {
			ArrayList<String> tDataList = new  ArrayList<String>();
			for(String s : dataList){
			     if(!s.contains("default")) {
			         tDataList.add(s);
			     }
			}
			return tDataList;
		}
	 /**
	  * Loads the posts for the current user. reFlag only chooses between message codes 1 and 7,
	  * which the handler treats alike. The dialog is created but not shown, so the load is silent,
	  * yet the handler's dismiss still has an instance to act on.
	  */
	 private void initData(final boolean reFlag) {
			progressDialog = new ProgressDialog(oThis);
	        progressDialog.setCanceledOnTouchOutside(false);
	        
	        
	        new Thread() {
	            @Override
	            public void run() {
	                Message msg = new Message();
	                List<NameValuePair> params = new ArrayList<NameValuePair>();
	                // mUser must already be set; onActivityCreated runs before onResume, which is
	                // the first caller.
	                params.add(new BasicNameValuePair("user_id", mUser.getUserID()));
	                String response = MddHelper.getJsonResp(Urls.GetCircleList, params);
	                if (response.startsWith("ok:")) {
	                    String jsonText = response.replace("ok:", "");
	                    int what = 2;
	                    Object o=null;
	                    try {
	                        JSONObject json = new JSONObject(jsonText);
	                        if (json.get("Code").equals(0)) {
	                        	if(reFlag){
	                        		what = 1;
	                        	}else{
	                        		what = 7;
	                        	}
	                            o=json.get("Response");
	                        }else {
	                        	what = 2;
	                        	o=json.get("Msg");
							}
	                    } catch (JSONException e) {
	                       
	                        e.printStackTrace();
	                    }
	                    msg.obj = o;
	                    msg.what = what;
	                } else {
	                    if (response.startsWith("errCode:")) {
	                        msg.what = 3;
	                        msg.obj = response;
	                    } else {
	                        msg.what = 4;
	                    }
	                }
	                handler.sendMessage(msg);
	            }
	        }.start();
		}
	 
	 
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These three fields are read by every request and builder below, so they must be set
        // before onResume triggers the first load.
        oThis = getActivity();
        mUser = Uhelpers.getUserInfo(oThis);
        inflater = LayoutInflater.from(oThis);
    }
	
	
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	 // attachToRoot is false because the fragment manager adds the returned view to the
    	 // container itself.
    	 View content = inflater.inflate(R.layout.de_fr_chatroom_list, container, false);
    
         return content;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, including on return from another screen. lastID
        // is reset right after the thread starts; initLLA overwrites it later, when the result
        // arrives.
        initData(true);
        lastID="0";
    }
    
  
    /**
     * Fills the dakuang container with one item view per post, replacing the items already there. It
     * does nothing once the fragment's view is gone, as when the user left before the list returned.
     */
    private void initLLA(List<M_Circle> friend,Boolean delFlag) {
		if (getView() == null) return;
		LinearLayout ll = (LinearLayout) getView().findViewById(R.id.dakuang);
		// Clearing first keeps repeated loads from stacking duplicate items.
		ll.removeAllViews();
		
		for (int i = 0; i < friend.size(); i++) {
			final M_Circle m = friend.get(i);
			// With a null parent, the item root's XML layout parameters are not applied; addView
			// later gives it the container's defaults.
			View view = LayoutInflater.from(oThis).inflate(
					R.layout.firendscircle_item_view, null);
			ImageView iv_circle_uLogo = (ImageView) view
					.findViewById(R.id.iv_circle_uLogo);
			ImageLoader.getInstance().displayImage("", iv_circle_uLogo);
			TextView tv_uName = (TextView) view
					.findViewById(R.id.tv_circle_name);
			tv_uName.setText(m.getUser_name() );
			
			TextView tv_positios = (TextView) view
					.findViewById(R.id.tv_positios);
			tv_positios.setText(m.getUser_position());
			
			TextView tv_company = (TextView) view
					.findViewById(R.id.tv_company);
			tv_company.setText(m.getUser_company());
			
			TextView tv_circle_nr = (TextView) view
					.findViewById(R.id.tv_circle_nr);
			tv_circle_nr.setText(m.getCircle_content());//内容
			
			ImageView micro_praise_button= (ImageView) view
					.findViewById(R.id.micro_praise_button);
			TextView tv_z=(TextView) view
					.findViewById(R.id.tv_z);
			// Items are freshly inflated on each build, so only the liked case needs setting;
			// otherwise tv_z keeps its visibility from the layout.
			if(m.getIs_favour()==1){
				tv_z.setVisibility(View.VISIBLE);
			}
			
			LinearLayout ll_pc=(LinearLayout) view
					.findViewById(R.id.ll_pc);
			LinearLayout ll_p=(LinearLayout) view
					.findViewById(R.id.ll_p);
			LinearLayout ll_c=(LinearLayout) view
					.findViewById(R.id.ll_c);
			
			ImageView iv_x= (ImageView) view
					.findViewById(R.id.iv_x);
			View v_pcx= view
					.findViewById(R.id.v_pcx);
			List<M_Praise> praise=m.getPraise_array();			
List<M_Comments> comments=m.getComments_array();

// Example: two likes and no comments make ll_p, iv_x and ll_pc visible, while ll_c and the divider
// v_pcx keep their layout visibility; the divider appears only when there are both likes and
// comments.
if (praise.size()>0) {
	ll_p.setVisibility(View.VISIBLE);
	iv_x.setVisibility(View.VISIBLE);
}

if(comments.size()>0){
	ll_c.setVisibility(View.VISIBLE);
}
if (praise.size()>0||comments.size()>0) {
	ll_pc.setVisibility(View.VISIBLE);
}
if (comments.size()>0&&praise.size()>0) {
	v_pcx.setVisibility(View.VISIBLE);
}
			// Toggles the like: is_favour 0 sends state 1, and any other value sends state 0. The
			// tv_z link always sends 0.
			micro_praise_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(m.getIs_favour()==0){
					
						praiseFriendsCirce(1,m.getCircle_id());
					}else{
											praiseFriendsCirce(0,m.getCircle_id());
					}
				}
			});
			
			tv_z.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					praiseFriendsCirce(0,m.getCircle_id());
				}
			});
			ImageView micro_comment = (ImageView) view
					.findViewById(R.id.iv_circle_pl);
			
			
			final Button btn_submitc = (Button) view
					.findViewById(R.id.btn_submitc);
			final TextView et_comment= (TextView) view
					.findViewById(R.id.et_comment);
			
			final LinearLayout ll_comment= (LinearLayout) view
					.findViewById(R.id.ll_comment);
			// Shows this post's input row; the text is sent only through btn_submitc.
			micro_comment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ll_comment.setVisibility(View.VISIBLE);
				}
			});
			
			// Empty input shows a toast and nothing is sent. Otherwise the comment goes out with
			// to_user_id "0". The circle id is parsed with Integer.parseInt, so non-numeric text
			// throws NumberFormatException. A tapped reply row in initLLC replaces this listener,
			// after which the button sends replies to that commenter.
			btn_submitc.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					 String strTmp = et_comment
		                        .getText().toString();
	                      if(!TextUtils.isEmpty(strTmp)){
	                    	  addFriendsCirceComments("0",Integer.parseInt(m.getCircle_id()),strTmp);
	                      }else{

	                          Toast.makeText(
	                                  oThis,
	                                  "\u7533\u8bf7\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a\ufffd??",
	                                  300).show();
	                          progressDialog.dismiss();

	                      }
				}
			});
			
			
			
			
			// Each image URL is the post's path followed by one name from the ';'-separated list.
			// Path "p/" and names "a.jpg;b.jpg" give "p/a.jpg" and "p/b.jpg".
			String PicPath = m.getCircle_path();
			if(TextUtils.isEmpty(PicPath)) PicPath = "";
			String PicNames = m.getCircle_image();
			// An empty circle_image splits into one empty element, which the loop below skips. A
			// trailing ';' adds nothing, because split drops trailing empty strings.
			String[] PicNames_arr1=PicNames.split(";");
			System.out.println(PicNames_arr1.length);
			String[] picUrls = new String[PicNames_arr1.length];
			for(int i2=0;i2<PicNames_arr1.length;i2++){
				picUrls[i2] = PicPath + PicNames_arr1[i2];
			}

			ImageView image_1,image_2,image_3,image_4,image_5,image_6,image_7,image_8,image_9;
    	    // Name index k maps to slot k of these nine views, so a tenth name has no slot. Slots
    	    // are shown only for non-empty names.
    	    final ImageView[] imgVs = new ImageView[]{
            image_1 = (ImageView)view.findViewById(R.id.image_1),
    	    image_2 = (ImageView)view.findViewById(R.id.image_2),
    	    image_3 = (ImageView)view.findViewById(R.id.image_3),
    	    image_4 = (ImageView)view.findViewById(R.id.image_4),
    	    image_5 = (ImageView)view.findViewById(R.id.image_5),
    	    image_6 = (ImageView)view.findViewById(R.id.image_6),
    	    image_7 = (ImageView)view.findViewById(R.id.image_7),
    	    image_8 = (ImageView)view.findViewById(R.id.image_8),
    	    image_9 = (ImageView)view.findViewById(R.id.image_9),    	
    	    };
    	    
    	   
    	    for(int k=0;k<PicNames_arr1.length;k++){
    			if (!(TextUtils.isEmpty(PicNames_arr1[k]))){
    				imgVs[k].setVisibility(View.VISIBLE);
    				System.out.println("aaaaaaaaaaaa"+picUrls[k]);
    				ImageLoader.getInstance().displayImage(picUrls[k], imgVs[k]);
    				
    				// The tag records the image's position within the post.
    				imgVs[k].setTag(k);
    				imgVs[k].setOnClickListener(
    						
			        		new View.OnClickListener(){
			        	@Override
						 public void onClick(View arg0) {
							
						}
			        
			        });     								

    				System.out.println(imgVs[k].getTag());
    			}
    		}
			
			
			
			
			
			// These are the same ll_p and ll_c containers looked up earlier; the like names and
			// comment rows are added into them.
			LinearLayout llp = (LinearLayout) view.findViewById(R.id.ll_p);
			LinearLayout llc = (LinearLayout) view.findViewById(R.id.ll_c);
			initLLB(m.getPraise_array(),llp);
			initLLC(m.getComments_array(),llc,view,m.getCircle_id());
			 
		
			ll.addView(view);
			// Because this runs for each post, lastID ends as the last post's id.
			lastID=m.getCircle_id();

		}
		
	}
    /**
     * Adds one name view per like into llZ. The separator tv_d is shown on every name but the
     * last, so three likes get separators after the first and the second. llZ is not cleared
     * first; it comes from a freshly inflated item.
     */
    private void initLLB(List<M_Praise> praise, LinearLayout llZ) {
	
		for (int i = 0; i < praise.size(); i++) {
			M_Praise m = praise.get(i);
			LinearLayout view = (LinearLayout) LayoutInflater.from(oThis).inflate(
					R.layout.item_praise_array, null);
			TextView tv_d= (TextView) view.findViewById(R.id.tv_d);
			if(i!=praise.size()-1){
				tv_d.setVisibility(View.VISIBLE);
			}
			TextView tv_uname = (TextView) view.findViewById(R.id.tv_uname);
			tv_uname.setText(m.getUser_name());
			tv_uname.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
				}
			});
			llZ.addView(view);
		}
		
	}
    /**
     * Adds one row per comment into llP. ll is the whole post item, so every row shares that
     * post's single input row and submit button. fid is the post id as text.
     */
    private void initLLC(List<M_Comments> comments, LinearLayout llP, View ll,final String fid) {
		
		for (int i = 0; i < comments.size(); i++) {
			final M_Comments m = comments.get(i);
			LinearLayout view = (LinearLayout) LayoutInflater.from(oThis).inflate(
					R.layout.item_comments_array, null);
			TextView tv_fu = (TextView) view.findViewById(R.id.tv_fu);
			TextView tv_re=(TextView)view.findViewById(R.id.tv_re);
			TextView tv_tu = (TextView) view.findViewById(R.id.tv_tu);
			TextView tv_c = (TextView) view.findViewById(R.id.tv_c);
			LinearLayout tv_hf = (LinearLayout) view.findViewById(R.id.ll_hf);
			
			tv_fu.setText(m.getUser_name());		
			tv_tu.setText(m.getComments_to_username());
			tv_c.setText(m.getCircle_comments());
			
			// "0" is the to_user_id a top-level comment sends, so any other value marks the
			// comment as a reply and shows tv_re.
			if(!m.getComments_to_user().equals("0")){
				tv_re.setVisibility(View.VISIBLE);
			}
			
			
			final LinearLayout ll_comment= (LinearLayout) ll
					.findViewById(R.id.ll_comment);
			final Button btn_submitc = (Button) ll
					.findViewById(R.id.btn_submitc);
			final EditText et_comment= (EditText) ll_comment
					.findViewById(R.id.et_comment);
			// A non-empty comments_user_id makes a tap open a reply to that commenter; an empty
			// one makes a tap offer deletion of the comment.
			if(!m.getComments_user_id().equals("")){
			tv_hf.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {										
					ll_comment.setVisibility(View.VISIBLE);
					et_comment.setHint("回复"+m.getUser_name()+":");
					// Each tap installs a new submit listener that replaces the previous one, so
					// the last tapped row decides who is answered until the list is rebuilt.
					btn_submitc.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String strTmp = et_comment
				                        .getText().toString();
			                      if(!TextUtils.isEmpty(strTmp)){
			                    	 
			                    	  addFriendsCirceComments(m.getComments_user_id(),Integer.parseInt(fid),strTmp);
			                      }else{

			                          Toast.makeText(
			                                  oThis,
			                                  "\u7533\u8bf7\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a\ufffd??",
			                                  300).show();
			                          progressDialog.dismiss();

			                      }
						}
					});
				}
			});
			}else{
			tv_hf.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new AlertDialog.Builder(oThis)
					  .setTitle("提示")
					  .setMessage("\u786e\u8ba4\u5220\u9664\ufffd??")
					  .setPositiveButton("确定", new DialogInterface.OnClickListener() {
					       @Override
					       public void onClick(DialogInterface dialog, int which) {
					    	   // The delete request starts asynchronously, so the next toast shows
					    	   // at once, before the server answers; the handler reports the
					    	   // outcome later.
					    	   DeleteFriendsCirceComments(m.getCircle_comments_id());
					    	   Toast.makeText(oThis,"\u5df2\u5220\ufffd??",Toast.LENGTH_SHORT).show(); 
					           dialog.dismiss();
					         }
					       })
					   .setNeutralButton("取消", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								Toast.makeText(oThis,"\u5df2\u53d6\ufffd??",Toast.LENGTH_SHORT).show(); 
								dialog.dismiss();
								
							}

							
						})
					   .create().show();
										
					
				}
			});
			}
			
			
		
			 
		
			llP.addView(view);
		}
		
	}
    /**
     * Sends a like (state 1) or an unlike (state 0) for one post, along with the user id. Success
     * gives code 5 and a full reload, which refreshes is_favour for the next toggle.
     */
    private void praiseFriendsCirce(final int state,final String friends_circle_id){
	        progressShow = true;
	        progressDialog = new ProgressDialog(oThis);
	        progressDialog.setCanceledOnTouchOutside(false);
	        progressDialog.setMessage("正在点赞...");
	        progressDialog.show();
	        new Thread() {
	            @Override
	            public void run() {
	                Message msg = new Message();
	                List<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("user_id", mUser.getUserID()));
	                params.add(new BasicNameValuePair("friends_circle_id", friends_circle_id+""));
	                params.add(new BasicNameValuePair("state", state+""));
	                
	                String response = MddHelper.getJsonResp(Urls.PraiseCirce, params);
	                if (response.startsWith("ok:")) {
	                    String jsonText = response.replace("ok:", "");
	                    int what = 2;
	                    Object o=null;
	                    try {
	                        JSONObject json = new JSONObject(jsonText);
	                        if (json.get("Code").equals(0)) {
	                            what = 5;
	                            o=json.get("Response");
	                        }else {
	                        	what = 2;
	                        	o=json.get("Msg");
							}
	                    } catch (JSONException e) {
	                       
	                        e.printStackTrace();
	                    }
	                    msg.obj = o;
	                    msg.what = what;
	                } else {
	                    if (response.startsWith("errCode:")) {
	                        msg.what = 3;
	                        msg.obj = response;
	                    } else {
	                        msg.what = 4;
	                    }
	                }
	                handler.sendMessage(msg);
	            }
	        }.start();
	}
    /**
     * Public reload entry with the same steps as onResume: start the list request, then reset
     * lastID.
     */
    public void refresh(){
    	initData(true);
        lastID="0";
    }
}
