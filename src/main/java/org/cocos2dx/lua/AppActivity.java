/*
 * Game activity. When created, it hands itself to App, so that static code such as AdManager.init
 * can find it. It then carries out what the game asks for: a purchase goes to the billing store,
 * ads go to AdManager, mail and store review go out as Android intents, and the progress HUD is a
 * dialog. Results of purchases come back to Lua through runOnGLThread, so Lua code runs on the
 * engine's thread rather than the store's callback thread.
 */
package org.cocos2dx.lua;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.android.billingclient.PlayStore;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lua.ad.AdManager;
import org.cocos2dx.lua.charge.ChargeItem;

public class AppActivity extends Cocos2dxActivity {
    /**
     * One store object per activity; every launchPurchase call goes through it.
     */
    private final PlayStore store = new PlayStore();
    private ProgressDialog hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AdManager.init copies this value once, so it must be called after this line or it keeps
        // a null activity.
        App.getInstance().setActivity(this);
    }

    /**
     * Buys the item's SKU; the store's answer reaches Lua on the GL thread: paid -> the item's
     * index, anything else -> -1.
     */
    public void launchPurchase(ChargeItem chargeItem) {
        store.buy(this, chargeItem.getSku(), new PlayStore.Listener() {
            @Override
            public void onResult(final String sku, final boolean paid) {
                runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // The SKU is looked up again to find its item; for example, a paid item
                        // with index 3 answers 3, and an unpaid one answers -1 whatever its index.
                        LuaJavaBridge.purchaseCallback(paid ? LuaJavaBridge.getChargeItemBySku(sku).getIndex() : -1);
                    }
                });
            }
        });
    }

    public boolean isRewardAdLoaded() {
        return AdManager.isRewardAdLoaded();
    }

    public void showRewardVideoAd() {
        AdManager.showRewardVideoAd();
    }

    public boolean isInsertAdLoaded() {
        return AdManager.isInsertAdLoaded();
    }

    public void showInsertAd() {
        AdManager.showInsertAd();
    }

    public void sendEMail(String mail) {
        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mail)));
    }

    public void reviewGame() {
        // The market URI opens this app's own store page, built from the running package name.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    public void showHud() {
        // Showing twice keeps the first dialog, so one hideHud call always removes it.
        if (hud == null) {
            hud = ProgressDialog.show(this, null, null);
        }
    }

    public void hideHud() {
        // With no HUD shown this does nothing; clearing the field lets the next showHud make a new
        // dialog.
        if (hud != null) {
            hud.dismiss();
            hud = null;
        }
    }
}
