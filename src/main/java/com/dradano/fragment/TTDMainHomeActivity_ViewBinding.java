/*
 * Connects a TTDMainHomeActivity to the views of its layout. The constructor looks up each
 * required view under a source view, which by default is the window's decor view. It stores the
 * pay container on the target and wires six containers' clicks to the target's doPay, doTTdMall,
 * doChat, doShopCar, doMine and doFound methods through debouncing listeners. It also fills two
 * lists of image and text views. Each clicked view is kept in a field so that unbind can detach
 * its listener, and unbind succeeds only once.
 */
package com.dradano.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;

public class TTDMainHomeActivity_ViewBinding implements Unbinder {
   /**
    * The activity that receives the views; it is set to null by unbind and then serves as the
    * marker that bindings are already cleared.
    */
   public TTDMainHomeActivity target;

   /**
    * Each of these fields holds one clickable view so that unbind can remove its listener later.
    */
   public View view2131691090;
   public View view2131691093;
   public View view2131691098;
   public View view2131691103;
   public View view2131691111;
   public View view2131691108;

   @UiThread
   public TTDMainHomeActivity_ViewBinding(TTDMainHomeActivity target) {
      // The decor view is the root of the whole window, so lookups reach any view in the
      // activity's layout; the content must already be set when this runs.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public TTDMainHomeActivity_ViewBinding(final TTDMainHomeActivity target, View source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is not found under source; the description string names
      // the field and method in that error.
      view = Utils.findRequiredView(source, R.id.lL_PayFragment, "field 'lL_PayFragment' and method 'doPay'");
      // castView checks that the found view is a LinearLayout before assigning it, and reports a
      // type mismatch using the description.
      target.lL_PayFragment = Utils.castView(view, R.id.lL_PayFragment, "field 'lL_PayFragment'", LinearLayout.class);
      view2131691090 = view;
      // The debouncing listener ignores a rapid repeat click, so one tap calls doPay only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.doPay(p0);
         }
      });
      // Only the click handler is bound for this container; no target field is set, so unbind
      // clears nothing on the target for it.
      view = Utils.findRequiredView(source, R.id.rL_TTdMallFragment, "method 'doTTdMall'");
      view2131691093 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.doTTdMall(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.lL_ChatFragment, "method 'doChat'");
      view2131691098 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.doChat(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.lL_ShopCarFragment, "method 'doShopCar'");
      view2131691103 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.doShopCar(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.lL_MineFragment, "method 'doMine'");
      view2131691111 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.doMine(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.lL_FoundFragment, "method 'doFound'");
      view2131691108 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.doFound(p0);
         }
      });
      // List order follows the argument order: indexes 0 to 4 are the pay, mall, chat, cart and
      // mine icons, 5 and 6 are the red dots, 7 is the start guide and 8 is the found icon.
      // Because of this, indexes beyond 4 do not line up with mTextViewList.
      target.mImageViewList = Utils.listOf(
          Utils.findRequiredViewAsType(source, R.id.iV_Pay, "field 'mImageViewList'", ImageView.class), 
          Utils.findRequiredViewAsType(source, R.id.iV_TTdMall, "field 'mImageViewList'", ImageView.class), 
          Utils.findRequiredViewAsType(source, R.id.iV_Chat, "field 'mImageViewList'", ImageView.class), 
          Utils.findRequiredViewAsType(source, R.id.iV_ShopCar, "field 'mImageViewList'", ImageView.class), 
          Utils.findRequiredViewAsType(source, R.id.iV_Mine, "field 'mImageViewList'", ImageView.class), 
          Utils.findRequiredViewAsType(source, R.id.iv_chat_red_dot, "field 'mImageViewList'", ImageView.class), 
          Utils.findRequiredViewAsType(source, R.id.iv_my_red_dot, "field 'mImageViewList'", ImageView.class), 
          Utils.findRequiredViewAsType(source, R.id.iv_start_guide, "field 'mImageViewList'", ImageView.class), 
          Utils.findRequiredViewAsType(source, R.id.iV_Found, "field 'mImageViewList'", ImageView.class));
      // Six labels in tab order, with found at index 5, whereas the found icon sits at index 8 in
      // mImageViewList.
      target.mTextViewList = Utils.listOf(
          Utils.findRequiredViewAsType(source, R.id.tV_Pay, "field 'mTextViewList'", TextView.class), 
          Utils.findRequiredViewAsType(source, R.id.tV_TTdMall, "field 'mTextViewList'", TextView.class), 
          Utils.findRequiredViewAsType(source, R.id.tV_Chat, "field 'mTextViewList'", TextView.class), 
          Utils.findRequiredViewAsType(source, R.id.tV_ShopCar, "field 'mTextViewList'", TextView.class), 
          Utils.findRequiredViewAsType(source, R.id.tV_Mine, "field 'mTextViewList'", TextView.class), 
          Utils.findRequiredViewAsType(source, R.id.tV_Found, "field 'mTextViewList'", TextView.class));
   }

   @Override
   @CallSuper
   public void unbind() {
      TTDMainHomeActivity target = this.target;
      // The first call sets target to null, so a second call fails here instead of touching views
      // that are already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Removes the activity's references to the bound views and lists.
      target.lL_PayFragment = null;
      target.mImageViewList = null;
      target.mTextViewList = null;

      // Each listener captures the target, so clearing it removes the view's reference back to the
      // activity; each field is then set to null.
      view2131691090.setOnClickListener(null);
      view2131691090 = null;
      view2131691093.setOnClickListener(null);
      view2131691093 = null;
      view2131691098.setOnClickListener(null);
      view2131691098 = null;
      view2131691103.setOnClickListener(null);
      view2131691103 = null;
      view2131691111.setOnClickListener(null);
      view2131691111 = null;
      view2131691108.setOnClickListener(null);
      view2131691108 = null;
   }
}
