/*
 * Wraps one map backend's UI settings object behind a single API, and picks the backend once from
 * MapsInitializer's map type at construction. Every public method first offers the call to
 * PatchProxy. When no redirect is reported, it forwards to the Tencent or AMap settings object
 * held in the matching field. Logo positions are translated in both directions between this
 * class's constants and each backend's own codes. The all-gestures methods are built from the
 * scroll and zoom pair.
 */
package com.meituan.mapsdk2d.maps;

import android.support.annotation.NonNull;

import com.meituan.mapsdk2d.MapsInitializer;
import com.meituan.mapsdk2d.core.Reflector;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UiSettings {
  // 1 selects the Tencent backend, anything else the AMap backend
  private final int mapType;
  /**
   * The constructor sets only the one of these two fields that matches mapType, and the other
   * stays null for the life of the wrapper.
   */
  private com.amap.api.maps2d.UiSettings amapSettings;
  private com.tencent.tencentmap.mapsdk.map.UiSettings tencentSettings;

  /**
   * Passed to every PatchProxy call below; because it is static, one value serves all instances.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * These values are accepted by setLogoPosition and returned by getLogoPosition, and each
   * backend's own numbering is translated in those two methods.
   */
  public static final int LOGO_POSITION_BOTTOM_CENTER=1;
  public static final int LOGO_POSITION_BOTTOM_LEFT=0;
  public static final int LOGO_POSITION_BOTTOM_RIGHT=2;

  /**
   * Typed as Object, so callers must cast the result to the settings class of the active backend.
   */
  public Object getEmbedObject() {
    if (mapType == 1){
      return tencentSettings;
    }else{
      return amapSettings;
    }
  }

  /**
   * With SOURCE retention the annotation is dropped at compile time, so nothing checks at run time
   * that a value is one of the LOGO_POSITION_* constants.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface LogoPosition{

  }

  /**
   * embedObject must be an instance of the active backend's UiSettings class, otherwise the cast
   * below throws ClassCastException.
   */
  UiSettings(@NonNull Object embedObject) {
    // mapType is read once and is final, so changing the initializer's map type later does not
    // re-route an existing wrapper.
    mapType = MapsInitializer.getInstance().getMapType();
    if (mapType==1){
      tencentSettings = (com.tencent.tencentmap.mapsdk.map.UiSettings)embedObject;
    }else{
      amapSettings = (com.amap.api.maps2d.UiSettings) embedObject;
    }
  }


  public int getLogoPosition() {
    int tencentPosition;
    // When PatchProxy reports a redirect for this method, the dispatched result is returned in
    // place of the body below.
    if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29992, new Class[0], Integer.TYPE)) {
      return ((Integer)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29992, new Class[0], Integer.TYPE)).intValue();
    } else {
      if(this.mapType == 1) {
        // The Tencent value is read through Reflector by method name, so a missing method fails
        // only when this line runs, not at compile time.
        tencentPosition = ((Integer)Reflector.on(this.tencentSettings).method("getLogoPosition", new Class[0]).invoke()).intValue();
        // Tencent code 1 becomes BOTTOM_RIGHT and 4 becomes BOTTOM_CENTER; any other code reads as
        // BOTTOM_LEFT.
        switch(tencentPosition) {
          case 1:
            return LOGO_POSITION_BOTTOM_RIGHT;
          case 4:
            return LOGO_POSITION_BOTTOM_CENTER;
          default:
            return LOGO_POSITION_BOTTOM_LEFT;
        }
      } else {
        // AMap code 1 becomes BOTTOM_CENTER and 2 becomes BOTTOM_RIGHT, the same numbers as this
        // class uses; any other code reads as BOTTOM_LEFT.
        switch(this.amapSettings.getLogoPosition()) {
          case 1:
            return LOGO_POSITION_BOTTOM_CENTER;
          case 2:
            return LOGO_POSITION_BOTTOM_RIGHT;
          default:
            return LOGO_POSITION_BOTTOM_LEFT;
        }
      }
    }
  }

  public boolean isAllGesturesEnabled() {
    // True only when both scroll and zoom are on; && skips the zoom query when scroll is off, so
    // scroll on with zoom off returns false.
    return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29998, new Class[0], Boolean.TYPE)?((Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29998, new Class[0], Boolean.TYPE)).booleanValue():this.isScrollGesturesEnabled() && this.isZoomGesturesEnabled();
  }

  public boolean isScaleControlsEnabled() {
    // As in getLogoPosition, the Tencent side is read by reflection while the AMap side is called
    // directly.
    return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29990, new Class[0], Boolean.TYPE)?((Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29990, new Class[0], Boolean.TYPE)).booleanValue():(this.mapType == 1?((Boolean)Reflector.on(this.tencentSettings).method("isScaleControlsEnabled", new Class[0]).invoke()).booleanValue():this.amapSettings.isScaleControlsEnabled());
  }

  public boolean isScrollGesturesEnabled() {
    return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29996, new Class[0], Boolean.TYPE)?((Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29996, new Class[0], Boolean.TYPE)).booleanValue():(this.mapType == 1?((Boolean)Reflector.on(this.tencentSettings).method("isScrollGesturesEnabled", new Class[0]).invoke()).booleanValue():this.amapSettings.isScrollGesturesEnabled());
  }

  public boolean isZoomGesturesEnabled() {
    return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29994, new Class[0], Boolean.TYPE)?((Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29994, new Class[0], Boolean.TYPE)).booleanValue():(this.mapType == 1?((Boolean)Reflector.on(this.tencentSettings).method("isZoomGesturesEnabled", new Class[0]).invoke()).booleanValue():this.amapSettings.isZoomGesturesEnabled());
  }

  public void setAllGesturesEnabled(boolean enabled) {
    // The boolean is boxed as a Byte of 1 or 0 for the dispatch arguments, while the declared
    // parameter class stays Boolean.TYPE.
    if(PatchProxy.isSupport(new Object[]{Byte.valueOf((byte)(enabled?1:0))}, this, changeQuickRedirect, false, 29999, new Class[]{Boolean.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{Byte.valueOf((byte)(enabled?1:0))}, this, changeQuickRedirect, false, 29999, new Class[]{Boolean.TYPE}, Void.TYPE);
    } else {
      // Scroll is set before zoom, and each setter runs its own patch check, so a redirect of
      // either one still applies here.
      this.setScrollGesturesEnabled(enabled);
      this.setZoomGesturesEnabled(enabled);
    }
  }

  public void setLogoPosition(@LogoPosition int position) {
    if(PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 29993, new Class[]{Integer.TYPE},
            Void.TYPE)){
      PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 29993, new Class[]{Integer.TYPE},
              Void.TYPE);
    }else if (this.mapType == 1){
      // mapPosition starts at 0, so BOTTOM_LEFT and any unrecognised value both reach the backend
      // as 0.
      int mapPosition=0;
      switch (position){
        // For example, BOTTOM_CENTER (1) is sent to Tencent as 4 and BOTTOM_RIGHT (2) is sent as
        // 1, the inverse of the mapping in getLogoPosition.
        case LOGO_POSITION_BOTTOM_CENTER:
          mapPosition=4;
          break;
        case LOGO_POSITION_BOTTOM_RIGHT:
          mapPosition=1;
          break;
        default:
          break;
      }
      tencentSettings.setLogoPosition(mapPosition);
    }else {
      // The AMap numbering matches this class's: center (1) is sent as 1, right (2) as 2, and left
      // or unknown values as 0.
      int mapPosition=0;
      switch (position){
        case LOGO_POSITION_BOTTOM_CENTER:
          mapPosition=1;
          break;
        case LOGO_POSITION_BOTTOM_RIGHT:
          mapPosition=2;
          break;
        default:
          break;
      }
      amapSettings.setLogoPosition(mapPosition);
    }
  }


  public void setScaleControlsEnabled(boolean enabled) {
    if(PatchProxy.isSupport(new Object[]{Byte.valueOf((byte)(enabled?1:0))}, this, changeQuickRedirect, false, 29991, new Class[]{Boolean.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{Byte.valueOf((byte)(enabled?1:0))}, this, changeQuickRedirect, false, 29991, new Class[]{Boolean.TYPE}, Void.TYPE);
    } else if(this.mapType == 1) {
      this.tencentSettings.setScaleControlsEnabled(enabled);
    } else {
      this.amapSettings.setScaleControlsEnabled(enabled);
    }
  }

  public void setScrollGesturesEnabled(boolean enabled) {
    if(PatchProxy.isSupport(new Object[]{Byte.valueOf((byte)(enabled?1:0))}, this, changeQuickRedirect, false, 29997, new Class[]{Boolean.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{Byte.valueOf((byte)(enabled?1:0))}, this, changeQuickRedirect, false, 29997, new Class[]{Boolean.TYPE}, Void.TYPE);
    } else if(this.mapType == 1) {
      this.tencentSettings.setScrollGesturesEnabled(enabled);
    } else {
      this.amapSettings.setScrollGesturesEnabled(enabled);
    }
  }

  public void setZoomControlsEnabled(boolean enabled) {
    if(PatchProxy.isSupport(new Object[]{Byte.valueOf((byte)(enabled?1:0))}, this, changeQuickRedirect, false, 30000, new Class[]{Boolean.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{Byte.valueOf((byte)(enabled?1:0))}, this, changeQuickRedirect, false, 30000, new Class[]{Boolean.TYPE}, Void.TYPE);
    } else if(this.mapType == 0) {
      // zoom controls are applied only on the AMap backend
      this.amapSettings.setZoomControlsEnabled(enabled);
    }

  }

  public void setZoomGesturesEnabled(boolean enabled) {
    if(PatchProxy.isSupport(new Object[]{Byte.valueOf((byte)(enabled?1:0))}, this, changeQuickRedirect, false, 29995, new Class[]{Boolean.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{Byte.valueOf((byte)(enabled?1:0))}, this, changeQuickRedirect, false, 29995, new Class[]{Boolean.TYPE}, Void.TYPE);
    } else if(this.mapType == 1) {
      this.tencentSettings.setZoomGesturesEnabled(enabled);
    } else {
      this.amapSettings.setZoomGesturesEnabled(enabled);
    }
  }
}
