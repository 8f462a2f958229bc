/*
 * Opens the shake screen from the Pet tab, fills in a card and checks that it ends up as a view
 * added through ShakeViewManager's window manager. cards() reads the views held by Robolectric's
 * window-manager shadow and keeps only the card views, so the count shows whether a card is
 * floating. The overlay permission is off at first and is granted midway through ShadowSettings.
 */
package com.allarel.couplepets.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.allarel.couplepets.AppHost;
import com.allarel.couplepets.dialog.PermissionDialog;
import com.allarel.couplepets.module.main.pet.PetFragment;
import com.allarel.couplepets.module.pet.manager.ShakeViewManager;
import com.allarel.couplepets.module.pet.shake.ShakeActivity;
import com.allarel.couplepets.widget.pet.PetShakeView;
import com.allarel.cppets.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.stream.Collectors;

/** A shake card made from the Pet tab's fourth shortcut floats over the screen until its close button. */
@RunWith(RobolectricTestRunner.class)
public class ShakeTest {
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    /**
     * Reads the shadow of the manager's own window manager, because the cards are added through it
     * and not through an activity.
     */
    static List<PetShakeView> cards() {
        return ((ShadowWindowManagerImpl) Shadow.extract(ShakeViewManager.getInstance().windowManager)).getViews().stream()
                .filter(v -> v instanceof PetShakeView).map(v -> (PetShakeView) v).collect(Collectors.toList());
    }

    @Test
    public void makeShakeCard() {
        // Fragment 0 of the main screen is the Pet tab.
        PetFragment pet = (PetFragment) AppHost.launch().fragments[0];
        pet.getView().findViewById(R.id.homepage_action_pet_expression).performClick();
        ShakeActivity shake = AppHost.follow(ShakeActivity.class);
        assertTrue(AppHost.texts(shake.getWindow().getDecorView()).contains("摇一摇"));
        shake.layoutCat01.performClick();
        shake.editLeft.setText("小明");
        shake.editRight.setText("想你了");
        assertTrue(shake.checkShakeCat01.isSelected() && !shake.checkShakeDog.isSelected());
        // The preview holds the message split into the left and right texts entered.
        assertEquals("小明想你了", shake.viewShakeCat01.textLeft + shake.viewShakeCat01.textRight);

        // no overlay permission yet: the dialog asks for it, and "I have granted it" still finds none
        shake.ivShakeMake.performClick();
        PermissionDialog ask = (PermissionDialog) ShadowDialog.getLatestDialog();
        ask.mIHadAuthorize.performClick();
        assertEquals(shake.getString(R.string.dialog_permission_2), ShadowToast.getTextOfLatestToast());
        // Without the permission, the dialog's confirm only shows the denial toast and adds no
        // card.
        assertEquals(0, cards().size());

        shake.ivShakeMake.performClick();
        // Granting the permission before the confirm lets the same path add exactly one card.
        ShadowSettings.setCanDrawOverlays(true);
        ((PermissionDialog) ShadowDialog.getLatestDialog()).mIHadAuthorize.performClick();
        assertEquals(1, cards().size());
        PetShakeView card = cards().get(0);
        // The first cat layout arrives on the card as type 2.
        assertEquals(2, card.viewShake.nType);
        assertEquals("小明想你了", card.viewShake.textLeft + card.viewShake.textRight);
        // The close button stays hidden until the card is tapped, and closing the card removes it
        // from the window manager.
        assertEquals(View.INVISIBLE, card.ivShakeClose.getVisibility());
        card.performClick();
        assertEquals(View.VISIBLE, card.ivShakeClose.getVisibility());
        card.ivShakeClose.performClick();
        assertEquals(0, cards().size());
    }
}
