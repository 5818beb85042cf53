/*
 * Turns a layout resource id plus an inflated root view into the matching generated binding
 * object, and answers the reverse question of which layout a root-view tag belongs to.
 * getDataBinder first converts the resource id to a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, then switches on that constant, checks the root view's tag string and
 * constructs the binding class. getLayoutId goes the other way through InnerLayoutIdLookup,
 * mapping a tag string straight to its R.layout id. convertBrIdToString and collectDependencies
 * hand out the one binding-variable name known here and a single mapper from the data binding base
 * adapters library. All tables are static, filled once in static initializers, and only read
 * afterwards.
 */
package com.velbeza.zwsyxj;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velbeza.zwsyxj.databinding.AcMySetCenterBindingImpl;
import com.velbeza.zwsyxj.databinding.ActivityAboutBindingImpl;
import com.velbeza.zwsyxj.databinding.ActivityActiveSetBindingImpl;
import com.velbeza.zwsyxj.databinding.ActivityAdviceBindingImpl;
import com.velbeza.zwsyxj.databinding.ActivityAdviceSuccBindingImpl;
import com.velbeza.zwsyxj.databinding.ActivityClearWaterMaskBindingImpl;
import com.velbeza.zwsyxj.databinding.ActivityMainBindingImpl;
import com.velbeza.zwsyxj.databinding.ActivityMemberCenterBindingImpl;
import com.velbeza.zwsyxj.databinding.ActivityWaterMaskBindingImpl;
import com.velbeza.zwsyxj.databinding.ActivityWebBindingImpl;
import com.velbeza.zwsyxj.databinding.ActivityWelcomeBindingImpl;
import com.velbeza.zwsyxj.databinding.DialogLedTextBindingImpl;
import com.velbeza.zwsyxj.databinding.DialogPermissionHintBindingImpl;
import com.velbeza.zwsyxj.databinding.DialogProvicyBindingImpl;
import com.velbeza.zwsyxj.databinding.DialogRewardBindingImpl;
import com.velbeza.zwsyxj.databinding.DlLogoutBindingImpl;
import com.velbeza.zwsyxj.databinding.DlZhuxiaoBindingImpl;
import com.velbeza.zwsyxj.databinding.FragmentLockBindingImpl;
import com.velbeza.zwsyxj.databinding.FragmentMyBindingImpl;
import com.velbeza.zwsyxj.databinding.FragmentTemplateBindingImpl;
import com.velbeza.zwsyxj.databinding.ItemMessageBindingImpl;
import com.velbeza.zwsyxj.databinding.ItemPicBindingImpl;
import com.velbeza.zwsyxj.databinding.ItemTemplateCardBindingImpl;
import com.velbeza.zwsyxj.databinding.PanelImageTouchupBindingImpl;
import com.velbeza.zwsyxj.databinding.PanelLensBindingImpl;
import com.velbeza.zwsyxj.databinding.PanelLocationPickerBindingImpl;
import com.velbeza.zwsyxj.databinding.PanelLocatorBindingImpl;
import com.velbeza.zwsyxj.databinding.PanelSavedBindingImpl;
import com.velbeza.zwsyxj.databinding.PopWxLoginBindingImpl;
import com.velbeza.zwsyxj.databinding.PopupSupplyBindingImpl;
import com.velbeza.zwsyxj.databinding.PopupSupplyModifyBindingImpl;
import com.velbeza.zwsyxj.databinding.RowLocationBindingImpl;
import com.velbeza.zwsyxj.databinding.TancVipLimitBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves R.layout ids and view tags of this module's layouts to their binding classes. Three
 * lookups must stay in step for every layout: INTERNAL_LAYOUT_ID_LOOKUP, the switch in
 * getDataBinder, and InnerLayoutIdLookup. All of them hold exactly the same 33 layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids serve as the case labels of getDataBinder's switch. They only need to be distinct
   * and greater than zero. They are not contiguous (7 to 9, 12 to 14 and others are skipped), and
   * nothing here depends on their order or on the gaps.
   */
  private static final int LAYOUT_ACMYSETCENTER = 1;

  private static final int LAYOUT_ACTIVITYABOUT = 2;

  private static final int LAYOUT_ACTIVITYACTIVESET = 3;

  private static final int LAYOUT_ACTIVITYADVICE = 4;

  private static final int LAYOUT_ACTIVITYADVICESUCC = 5;

  private static final int LAYOUT_ACTIVITYCLEARWATERMASK = 6;

  /**
   * A new layout needs a value that no other constant uses. Two constants with the same value
   * would be duplicate case labels, and the switch would not compile.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 10;

  private static final int LAYOUT_ACTIVITYMEMBERCENTER = 11;

  private static final int LAYOUT_ACTIVITYWATERMASK = 15;

  private static final int LAYOUT_ACTIVITYWEB = 16;

  private static final int LAYOUT_ACTIVITYWELCOME = 17;

  private static final int LAYOUT_DIALOGLEDTEXT = 22;

  private static final int LAYOUT_DIALOGPERMISSIONHINT = 23;

  private static final int LAYOUT_DIALOGPROVICY = 24;

  private static final int LAYOUT_DIALOGREWARD = 25;

  private static final int LAYOUT_DLLOGOUT = 28;

  private static final int LAYOUT_DLZHUXIAO = 31;

  private static final int LAYOUT_FRAGMENTLOCK = 32;

  private static final int LAYOUT_FRAGMENTMY = 33;

  private static final int LAYOUT_FRAGMENTTEMPLATE = 34;

  private static final int LAYOUT_ITEMMESSAGE = 36;

  private static final int LAYOUT_ITEMPIC = 37;

  private static final int LAYOUT_ITEMTEMPLATECARD = 38;

  private static final int LAYOUT_PANELIMAGETOUCHUP = 40;

  private static final int LAYOUT_PANELLENS = 41;

  private static final int LAYOUT_PANELLOCATIONPICKER = 42;

  private static final int LAYOUT_PANELLOCATOR = 43;

  private static final int LAYOUT_PANELSAVED = 44;

  private static final int LAYOUT_POPWXLOGIN = 45;

  private static final int LAYOUT_POPUPSUPPLY = 46;

  private static final int LAYOUT_POPUPSUPPLYMODIFY = 47;

  private static final int LAYOUT_ROWLOCATION = 48;

  private static final int LAYOUT_TANCVIPLIMIT = 49;

  /**
   * SparseIntArray.get returns 0 for a key it does not hold, so 0 has to mean "not a layout of
   * this module". That is why the local ids start at 1 and never use 0. The capacity of 33
   * equals the number of entries put below; adding more only makes the array grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    // Each put maps the generated R.layout id to its local id. A layout missing here makes
    // getDataBinder return null for it even if a case exists for its constant, because this lookup
    // yields 0 first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac_my_set_center, LAYOUT_ACMYSETCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_active_set, LAYOUT_ACTIVITYACTIVESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_advice, LAYOUT_ACTIVITYADVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_advice_succ, LAYOUT_ACTIVITYADVICESUCC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clear_water_mask, LAYOUT_ACTIVITYCLEARWATERMASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_center, LAYOUT_ACTIVITYMEMBERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_water_mask, LAYOUT_ACTIVITYWATERMASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_led_text, LAYOUT_DIALOGLEDTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_hint, LAYOUT_DIALOGPERMISSIONHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_provicy, LAYOUT_DIALOGPROVICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward, LAYOUT_DIALOGREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dl_logout, LAYOUT_DLLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dl_zhuxiao, LAYOUT_DLZHUXIAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lock, LAYOUT_FRAGMENTLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template, LAYOUT_FRAGMENTTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pic, LAYOUT_ITEMPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template_card, LAYOUT_ITEMTEMPLATECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.panel_image_touchup, LAYOUT_PANELIMAGETOUCHUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.panel_lens, LAYOUT_PANELLENS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.panel_location_picker, LAYOUT_PANELLOCATIONPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.panel_locator, LAYOUT_PANELLOCATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.panel_saved, LAYOUT_PANELSAVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_wx_login, LAYOUT_POPWXLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_supply, LAYOUT_POPUPSUPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_supply_modify, LAYOUT_POPUPSUPPLYMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_location, LAYOUT_ROWLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tanc_vip_limit, LAYOUT_TANCVIPLIMIT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray keeps its keys sorted and finds them by binary search, so each call costs a
    // logarithmic search over the registered layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Ids not in the table come back as 0 and skip the whole block. For another module's layout
    // the view's tag is never read and nothing is thrown; the method just returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag on a layout of this module is treated as a hard error rather than a miss, so
        // the caller gets a RuntimeException instead of null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACMYSETCENTER: {
          // The literal is the receiver of equals, so a non-String tag, or a string for a
          // different layout, compares false without a ClassCastException. It then falls to the
          // IllegalArgumentException below, whose message shows the tag's toString.
          if ("layout/ac_my_set_center_0".equals(tag)) {
            return new AcMySetCenterBindingImpl(component, view);
          }
          // Every case ends in a return or a throw, so no case falls through into the next one.
          throw new IllegalArgumentException("The tag for ac_my_set_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACTIVESET: {
          if ("layout/activity_active_set_0".equals(tag)) {
            return new ActivityActiveSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_active_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADVICE: {
          if ("layout/activity_advice_0".equals(tag)) {
            return new ActivityAdviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_advice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADVICESUCC: {
          if ("layout/activity_advice_succ_0".equals(tag)) {
            return new ActivityAdviceSuccBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_advice_succ is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEARWATERMASK: {
          if ("layout/activity_clear_water_mask_0".equals(tag)) {
            return new ActivityClearWaterMaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clear_water_mask is invalid. Received: " + tag);
        }
        // Example: layoutId = R.layout.activity_main gives local id 10, this case runs, and a root
        // view tagged "layout/activity_main_0" yields a new ActivityMainBindingImpl built from
        // that same view. Any other tag on that view throws.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMBERCENTER: {
          if ("layout/activity_member_center_0".equals(tag)) {
            return new ActivityMemberCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_member_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWATERMASK: {
          if ("layout/activity_water_mask_0".equals(tag)) {
            return new ActivityWaterMaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_water_mask is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLEDTEXT: {
          if ("layout/dialog_led_text_0".equals(tag)) {
            return new DialogLedTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_led_text is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSIONHINT: {
          if ("layout/dialog_permission_hint_0".equals(tag)) {
            return new DialogPermissionHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROVICY: {
          if ("layout/dialog_provicy_0".equals(tag)) {
            return new DialogProvicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_provicy is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREWARD: {
          if ("layout/dialog_reward_0".equals(tag)) {
            return new DialogRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_DLLOGOUT: {
          if ("layout/dl_logout_0".equals(tag)) {
            return new DlLogoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dl_logout is invalid. Received: " + tag);
        }
        case  LAYOUT_DLZHUXIAO: {
          if ("layout/dl_zhuxiao_0".equals(tag)) {
            return new DlZhuxiaoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dl_zhuxiao is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCK: {
          if ("layout/fragment_lock_0".equals(tag)) {
            return new FragmentLockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lock is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMY: {
          if ("layout/fragment_my_0".equals(tag)) {
            return new FragmentMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPLATE: {
          if ("layout/fragment_template_0".equals(tag)) {
            return new FragmentTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGE: {
          if ("layout/item_message_0".equals(tag)) {
            return new ItemMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPIC: {
          if ("layout/item_pic_0".equals(tag)) {
            return new ItemPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEMPLATECARD: {
          if ("layout/item_template_card_0".equals(tag)) {
            return new ItemTemplateCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_template_card is invalid. Received: " + tag);
        }
        case  LAYOUT_PANELIMAGETOUCHUP: {
          if ("layout/panel_image_touchup_0".equals(tag)) {
            return new PanelImageTouchupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for panel_image_touchup is invalid. Received: " + tag);
        }
        case  LAYOUT_PANELLENS: {
          if ("layout/panel_lens_0".equals(tag)) {
            return new PanelLensBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for panel_lens is invalid. Received: " + tag);
        }
        case  LAYOUT_PANELLOCATIONPICKER: {
          if ("layout/panel_location_picker_0".equals(tag)) {
            return new PanelLocationPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for panel_location_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_PANELLOCATOR: {
          if ("layout/panel_locator_0".equals(tag)) {
            return new PanelLocatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for panel_locator is invalid. Received: " + tag);
        }
        case  LAYOUT_PANELSAVED: {
          if ("layout/panel_saved_0".equals(tag)) {
            return new PanelSavedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for panel_saved is invalid. Received: " + tag);
        }
        case  LAYOUT_POPWXLOGIN: {
          if ("layout/pop_wx_login_0".equals(tag)) {
            return new PopWxLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_wx_login is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPSUPPLY: {
          if ("layout/popup_supply_0".equals(tag)) {
            return new PopupSupplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_supply is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPSUPPLYMODIFY: {
          if ("layout/popup_supply_modify_0".equals(tag)) {
            return new PopupSupplyModifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_supply_modify is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWLOCATION: {
          if ("layout/row_location_0".equals(tag)) {
            return new RowLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_location is invalid. Received: " + tag);
        }
        // A local id registered in the table but lacking a case here would drop out of the switch
        // and reach the return null below, exactly like an unknown layout.
        case  LAYOUT_TANCVIPLIMIT: {
          if ("layout/tanc_vip_limit_0".equals(tag)) {
            return new TancVipLimitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tanc_vip_limit is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every local id
    // put in the table has its own case and each case returns or throws.
    return null;
  }

  /**
   * Variant for layouts whose inflation produced several root views. Its switch has no cases, so
   * for a known layout whose first view carries a tag it returns null. A null tag still throws, as
   * in the single-view form.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      // Checked before indexing views[0], so a null or empty array returns null instead of raising
      // NullPointerException or ArrayIndexOutOfBoundsException.
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is read; the tags of the remaining views are never examined
      // here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a root-view tag back to its R.layout id, or returns 0 when the tag is null or not one of
   * this module's tags. Android never assigns 0 as a resource id, so callers can test the result
   * against it.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // Returning here before the map is touched means a null tag never triggers initialization of
      // InnerLayoutIdLookup.
      return 0;
    }
    // The key must match the tag string exactly, including the "layout/" prefix and the "_0"
    // suffix. For example, "layout/dl_logout_0" yields R.layout.dl_logout, while "dl_logout" yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The explicit null test is needed because unboxing a null Integer into the int return value
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, giving "_all". Any other id returns null, since SparseArray.get
    // yields null for an absent key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list is built on each call, holding one new instance of the base adapters mapper;
    // the capacity of 1 matches that single entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so its static table is built on the first call to convertBrIdToString,
   * not when DataBinderMapperImpl itself is loaded, following Java's class initialization rules.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The capacity of 1 given to the array above matches this single entry.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Same lazy holder pattern: the tag-to-id map is filled on the first getLayoutId call that
   * passes a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 33 matches the number of entries below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      // Each key must equal, character for character, the literal compared in getDataBinder's
      // switch, and each value must be the R.layout id put into INTERNAL_LAYOUT_ID_LOOKUP for that
      // layout. With HashMap's default load factor of 0.75, the requested capacity of 33 is
      // rounded up to 64 buckets, so the 33 puts stay below the resize threshold of 48.
      sKeys.put("layout/ac_my_set_center_0", R.layout.ac_my_set_center);
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_active_set_0", R.layout.activity_active_set);
      sKeys.put("layout/activity_advice_0", R.layout.activity_advice);
      sKeys.put("layout/activity_advice_succ_0", R.layout.activity_advice_succ);
      sKeys.put("layout/activity_clear_water_mask_0", R.layout.activity_clear_water_mask);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_member_center_0", R.layout.activity_member_center);
      sKeys.put("layout/activity_water_mask_0", R.layout.activity_water_mask);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/dialog_led_text_0", R.layout.dialog_led_text);
      sKeys.put("layout/dialog_permission_hint_0", R.layout.dialog_permission_hint);
      sKeys.put("layout/dialog_provicy_0", R.layout.dialog_provicy);
      sKeys.put("layout/dialog_reward_0", R.layout.dialog_reward);
      sKeys.put("layout/dl_logout_0", R.layout.dl_logout);
      sKeys.put("layout/dl_zhuxiao_0", R.layout.dl_zhuxiao);
      sKeys.put("layout/fragment_lock_0", R.layout.fragment_lock);
      sKeys.put("layout/fragment_my_0", R.layout.fragment_my);
      sKeys.put("layout/fragment_template_0", R.layout.fragment_template);
      sKeys.put("layout/item_message_0", R.layout.item_message);
      sKeys.put("layout/item_pic_0", R.layout.item_pic);
      sKeys.put("layout/item_template_card_0", R.layout.item_template_card);
      sKeys.put("layout/panel_image_touchup_0", R.layout.panel_image_touchup);
      sKeys.put("layout/panel_lens_0", R.layout.panel_lens);
      sKeys.put("layout/panel_location_picker_0", R.layout.panel_location_picker);
      sKeys.put("layout/panel_locator_0", R.layout.panel_locator);
      sKeys.put("layout/panel_saved_0", R.layout.panel_saved);
      sKeys.put("layout/pop_wx_login_0", R.layout.pop_wx_login);
      sKeys.put("layout/popup_supply_0", R.layout.popup_supply);
      sKeys.put("layout/popup_supply_modify_0", R.layout.popup_supply_modify);
      sKeys.put("layout/row_location_0", R.layout.row_location);
      // Adding a layout also means adding its key here. Without it, getLayoutId returns 0 for that
      // layout's tag even though getDataBinder can still build its binding.
      sKeys.put("layout/tanc_vip_limit_0", R.layout.tanc_vip_limit);
    }
  }
}
