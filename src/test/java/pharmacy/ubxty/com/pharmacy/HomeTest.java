/*
 * Tests the main menu's first screen, its paged posts, categories dialog, banner carousel and
 * tiles, the page of a single post, and how TimeUtil.dateCalculate words a post's age. The
 * server's data is reset once for the class, and each test opens its own main menu. The fragment
 * in the frame can change when a tile or back is used, so home, posts and row look up the views
 * afresh on every call. Posts and authors arrive by separate server replies, and the waits poll
 * until rows show them.
 */
package pharmacy.ubxty.com.pharmacy;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pharmacy.ubxty.com.pharmacy.Fragments.HomeFragment;
import pharmacy.ubxty.com.pharmacy.helpers.TinyDB;
import pharmacy.ubxty.com.pharmacy.utils.TimeUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pharmacy.ubxty.com.pharmacy.AppHost.back;
import static pharmacy.ubxty.com.pharmacy.AppHost.click;
import static pharmacy.ubxty.com.pharmacy.AppHost.sharedText;
import static pharmacy.ubxty.com.pharmacy.AppHost.shown;
import static pharmacy.ubxty.com.pharmacy.AppHost.text;

/** The home screen (main menu's first screen) and a post's page, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Runs once before the class's first test, resetting the server's data while keeping its
     * address.
     */
    @BeforeClass
    public static void freshData() {
        AppHost.freshData();
    }

    private MainMenuActivity menu;

    /**
     * Looked up on each call, because after a tile or back the frame may hold another fragment
     * instance.
     */
    private View home() {
        return shown(menu).getView();
    }

    /**
     * Looked up each time, so a rebuilt home screen's list is the one read.
     */
    private RecyclerView posts() {
        return home().findViewById(R.id.recylerView);
    }

    /**
     * Passes only when the adapter holds the count and that many rows are laid out; the null check
     * comes first because the adapter is set only after the reply.
     */
    private void waitForPosts(int count) {
        AppHost.waitUntil(() -> posts().getAdapter() != null && posts().getAdapter().getItemCount() == count
                && posts().getChildCount() == count);
    }

    /**
     * The position is a laid-out child index, not an adapter position; the tests never scroll, so
     * the two match.
     */
    private TextView row(int position, int id) {
        return posts().getChildAt(position).findViewById(id);
    }

    @Test
    public void homeShowsTheNewestMobilePostsWithAgeAndAuthor() {
        // Page 1 gives four rows: five posts less the one not for mobile.
        menu = AppHost.openMainMenu();
        // Page 1 holds the five newest posts; one of them is not for mobile.
        waitForPosts(4);
        assertEquals("S'hydrater quand il fait chaud", row(0, R.id.txt_title).getText().toString());
        assertTrue(row(0, R.id.txt_message).getText().toString().startsWith("Buvez"));
        // The age comes from TimeUtil.dateCalculate, whose wording for any age past a minute ends
        // in " ago".
        assertTrue(row(0, R.id.txt_date).getText().toString().endsWith(" ago"));
        // The authors arrive by their own request; rows bound again show them.
        AppHost.waitUntil(() -> {
            // Rebinding on each pass shows the author once it has come; without it the rows keep
            // the text bound before the author's reply.
            posts().getAdapter().notifyDataSetChanged();
            return row(0, R.id.txt_by).getText().toString().equals("by Dr Khady Thiam");
        });
        assertEquals("by Rédaction", row(1, R.id.txt_by).getText().toString());
        assertEquals(View.VISIBLE, posts().getChildAt(1).findViewById(R.id.iv_image).getVisibility());
    }

    @Test
    public void loadMoreAppendsPagesUntilTheServerHasNoneThenSaysSo() {
        // Each "load more" appends the next page: page 2 adds two posts, making six; a further tap
        // finds none, shows no_more_post as a toast and as the button's text, and keeps six.
        menu = AppHost.openMainMenu();
        waitForPosts(4);
        Button more = home().findViewById(R.id.btn_load_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        click(more);
        waitForPosts(6);
        assertEquals("Bienvenue", row(5, R.id.txt_title).getText().toString());
        // Rows bound again show no image for the newest post, which has none.
        posts().getAdapter().notifyDataSetChanged();
        // The rebind takes effect at the next layout pass, so it is awaited before the first row's
        // image visibility is read.
        AppHost.waitUntil(() -> !posts().isLayoutRequested() && posts().getChildCount() == 6);
        assertEquals(View.GONE, posts().getChildAt(0).findViewById(R.id.iv_image).getVisibility());
        click(more);
        String noMore = menu.getString(R.string.no_more_post);
        // The empty page comes by a server reply, so the toast is awaited rather than read at
        // once.
        AppHost.waitUntil(() -> noMore.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(noMore, more.getText().toString());
        assertEquals(6, posts().getAdapter().getItemCount());
    }

    /**
     * All categories start checked; choosing "Conseils" alone shows its three posts and writes
     * each chosen name on the label as " name,"; "All" brings back the first page.
     */
    @Test
    public void categoriesDialogShowsThePostsOfTheChosenCategories() {
        menu = AppHost.openMainMenu();
        waitForPosts(4);
        Dialog dialog = categoriesDialog();
        assertTrue(((CheckedTextView) dialog.findViewById(R.id.txt_checkall)).isChecked());
        CheckedTextView advice = ((RecyclerView) dialog.findViewById(R.id.reyclerView)).getChildAt(1).findViewById(R.id.txt_checkitem);
        assertEquals("Conseils", advice.getText().toString());
        click(advice);
        click(dialog.findViewById(R.id.btn_submit));
        // One chosen name gives a leading space and a trailing comma: " Conseils,".
        assertEquals(" Conseils,", text(home(), R.id.txt_all));
        waitForPosts(3);
        assertEquals("Les pharmacies de garde", row(0, R.id.txt_title).getText().toString());
        assertEquals("La fièvre chez l'enfant", row(1, R.id.txt_title).getText().toString());
        assertEquals("Bien conserver ses médicaments", row(2, R.id.txt_title).getText().toString());
        // The one-request category list has no next page.
        assertEquals(View.GONE, home().findViewById(R.id.btn_load_more).getVisibility());

        // The "All" label clears the names with the ids.
        click(home().findViewById(R.id.txt_all));
        // Four rows again means the unfiltered first page was reloaded.
        waitForPosts(4);
        dialog = categoriesDialog();
        CheckedTextView health = ((RecyclerView) dialog.findViewById(R.id.reyclerView)).getChildAt(0).findViewById(R.id.txt_checkitem);
        click(health);
        click(dialog.findViewById(R.id.btn_submit));
        // The expected label is built from the checked row's own text, so it holds whatever name
        // the first category has.
        assertEquals(" " + health.getText() + ",", text(home(), R.id.txt_all));
    }

    /**
     * Taps the categories button until a dialog other than the one shown before appears with its
     * list; comparing with the earlier dialog keeps a dialog left from a previous opening from
     * passing. Then waits for its two rows.
     */
    private Dialog categoriesDialog() {
        View categories = home().findViewById(R.id.btn_cat);
        Dialog before = ShadowDialog.getLatestDialog();
        AppHost.waitUntil(() -> {
            categories.performClick();
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != before && latest != null && latest.findViewById(R.id.reyclerView) != null;
        });
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.reyclerView);
        AppHost.waitUntil(() -> rows.getChildCount() == 2);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void bannerCarouselShowsTheBannerPostsWithDotsAndOpensOne() {
        // The carousel shows two banner posts with one item decoration for the dots; tapping the
        // first banner starts AboutDetailActivity with the post as JSON text.
        menu = AppHost.openMainMenu();
        RecyclerView banners = home().findViewById(R.id.recylerViewIMages);
        AppHost.waitUntil(() -> banners.getAdapter() != null && banners.getChildCount() > 0);
        assertEquals(View.VISIBLE, banners.getVisibility());
        assertEquals(2, banners.getAdapter().getItemCount());
        assertEquals(1, banners.getItemDecorationCount());
        click(banners.getChildAt(0).findViewById(R.id.image_view));
        Intent opened = shadowOf(menu).getNextStartedActivity();
        assertEquals(AboutDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The extra is checked by substring, so only the title's rendered field must appear; the
        // order of other keys does not matter.
        assertTrue(opened.getStringExtra("data").contains("\"title\":{\"rendered\":\"Les pharmacies de garde\"}"));
    }

    @Test
    public void tilesOpenTheNearbyListWithTheFilterTheyStore() {
        // The nearby-doctors tile stores category 2 and filter 2, and the call-pharmacy tile
        // category 1 and filter 0, in TinyDB before opening a HomeFragment.
        menu = AppHost.openMainMenu();
        TinyDB tinyDB = new TinyDB(menu);
        // After the nearby list's first run, which otherwise resets the filter to "open".
        tinyDB.putBoolean("app_first_run", true);
        click(home().findViewById(R.id.linear_neardoc));
        assertTrue(shown(menu) instanceof HomeFragment);
        assertEquals(2, tinyDB.getInt("current_category_id"));
        assertEquals(2, tinyDB.getInt2("key_filter"));
        // Back returns to the home screen, so the second tile can be found.
        back(menu);
        click(home().findViewById(R.id.linear_callpharacy));
        assertEquals(1, tinyDB.getInt("current_category_id"));
        assertEquals(0, tinyDB.getInt2("key_filter"));
    }

    @Test
    public void aPostShowsItsImageTitleContentAndSharesItsLink() {
        // Row 1 is "Les pharmacies de garde"; its intent is passed to a newly built
        // AboutDetailActivity, as Android would.
        menu = AppHost.openMainMenu();
        waitForPosts(4);
        click(posts().getChildAt(1).findViewById(R.id.ly_min));
        Intent opened = shadowOf(menu).getNextStartedActivity();
        AboutDetailActivity post = Robolectric.buildActivity(AboutDetailActivity.class, opened).setup().get();
        assertEquals("Les pharmacies de garde", text(post, R.id.txt_title));
        assertTrue(text(post, R.id.txt_message).startsWith("Chaque semaine"));
        assertEquals(View.VISIBLE, post.findViewById(R.id.iv_view).getVisibility());
        click(post.findViewById(R.id.iv_share));
        // The shared link starts with the replacement server's address, so the expected text is
        // built from AppHost.server() and the post's id, 16.
        assertEquals(AppHost.server() + "?p=16", sharedText(shadowOf(post).getNextStartedActivity()));
    }

    @Test
    public void dateCalculateTellsHowLongAgo() {
        // Both the blog format with "T" and the server format with a space are accepted; Locale.US
        // keeps the formatted digits ASCII.
        TimeUtil timeUtil = new TimeUtil();
        SimpleDateFormat blog = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        long now = System.currentTimeMillis();
        // minute is a long, so every product below is computed in long; 400 days is 34,560,000,000
        // ms, beyond the int range.
        long minute = 60 * 1000L;
        // Each offset sits clear of a boundary so the run's own delay cannot change the bucket: 5
        // s is "just now", 65 s is one minute, 5 min 5 s is five minutes.
        assertEquals("just now", timeUtil.dateCalculate(blog.format(new Date(now - 5000))));
        assertEquals("1 minute ago", timeUtil.dateCalculate(server.format(new Date(now - minute - 5000))));
        assertEquals("5 minutes ago", timeUtil.dateCalculate(blog.format(new Date(now - 5 * minute - 5000))));
        // 121 minutes rounds down to two hours; three days and a minute gives three days.
        assertEquals("2 hours ago", timeUtil.dateCalculate(blog.format(new Date(now - 121 * minute))));
        assertEquals("3 days ago", timeUtil.dateCalculate(blog.format(new Date(now - 3 * 24 * 60 * minute - minute))));
        // 61 days is reported as two months and 400 days as one year.
        assertEquals("2 months ago", timeUtil.dateCalculate(blog.format(new Date(now - 61L * 24 * 60 * minute))));
        assertEquals("1 year ago", timeUtil.dateCalculate(blog.format(new Date(now - 400L * 24 * 60 * minute))));
        // Text that parses in neither format comes back unchanged, and null gives an empty string.
        assertEquals("yesterday", timeUtil.dateCalculate("yesterday"));
        assertEquals("", timeUtil.dateCalculate(null));
    }
}
