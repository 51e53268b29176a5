/*
 * Supplies the FAQ link, header image and texts as resource ids to WebOpenerActivity, which builds
 * the screen from them. Back goes to the Home screen with a slide-in-up animation instead of the
 * default back behaviour.
 */
package com.galvemex.distancesupport.ui.faq;

import com.galvemex.common.ui.navigator.ActivityNavigator;
import com.galvemex.common.ui.navigator.ActivityNavigatorName;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.opener.WebOpenerActivity;

public class FAQActivity extends WebOpenerActivity
{
   @Override
   protected int getLinkId()
   {
      return R.string.faq_link;
   }

   @Override
   protected int getImageId()
   {
      return R.drawable.faq_web_header;
   }

   @Override
   protected int getTitleId()
   {
      return R.string.faq_title;
   }

   @Override
   protected int getSubtitleId()
   {
      return R.string.faq_subtitle;
   }

   @Override
   protected int getBodyId()
   {
      return R.string.faq_body;
   }

   @Override
   protected int getButtonTextId()
   {
      return R.string.faq_button;
   }

   @Override
   public void onBackPressed()
   {
      // Going to Home replaces the usual popping of the back stack, so Back always lands on Home
      // whatever screen opened the FAQ.
      ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.Home, this, R.anim.slide_in_up);
   }
}
