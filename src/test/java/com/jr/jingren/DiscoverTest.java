/*
 * Drives the Discover tab of the main screen against a server whose seeded posts, articles,
 * comments and messages the assertions name. Each test first calls openDiscover, which selects the
 * tab and waits for its lists to fill. It then reaches the tab's child fragments through page and
 * works their rows through the Ui and ShopRunner helpers. Constants.token is set before every
 * test, so every screen starts signed in as the seed user. Several tests build on steps taken
 * earlier in the same test, such as a like before a second like, or a reply before the rows are
 * counted again.
 */
package com.jr.jingren;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jr.jingren.activity.BigPictureActivity;
import com.jr.jingren.activity.FindDetailsActivity;
import com.jr.jingren.activity.MainTabActivity;
import com.jr.jingren.activity.MessgeActivity;
import com.jr.jingren.activity.PictureActivity;
import com.jr.jingren.activity.PushSaySayActivity;
import com.jr.jingren.activity.SaySayDetailsActivity;
import com.jr.jingren.data.Constants;
import com.jr.jingren.fragment.FindFragment;
import com.jr.jingren.fragment.SaySayFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Discover (§16): tabs from the server, posts, articles, their details with comments, publishing, messages. */
@RunWith(ShopRunner.class)
public class DiscoverTest {

    /**
     * Set only by openDiscover, and page reads its fragment manager, so every test must call
     * openDiscover before page.
     */
    private MainTabActivity main;

    @Before
    public void setUp() {
        // Written into the static field before any activity starts, so the screens opened later
        // find a token already set.
        Constants.token = "seed-token-1";
    }

    /** The Discover tab, its tabs and first pages loaded. */
    private void openDiscover() {
        main = Ui.open(MainTabActivity.class);
        // Index 2 of the tab host is the Discover tab.
        main.fragmentTabHost.setCurrentTab(2);
        // The wait covers a tab title, an article list entry and the first post's text together,
        // so a test starts only once the tab bar and both kinds of list have been filled.
        ShopRunner.until(() -> Ui.texts(main).contains("新品资讯") && Ui.texts(main).contains("新款防蓝光镜片上市")
                && Ui.texts(main).contains("今天去海边，偏光太阳镜真好用。"));
    }

    private <T extends Fragment> T page(Class<T> c, int index) {
        // Walks the children of the fragment tagged 发现 in the child manager's order; a null tag
        // lookup would end the test with an exception.
        for (Fragment f : main.getSupportFragmentManager().findFragmentByTag("发现").getChildFragmentManager().getFragments()) {
            // Only fragments of class c are counted, because the short-circuit skips the decrement
            // for others; the post-decrement compares before counting down. For example, index 0
            // returns the first SaySayFragment even if a FindFragment comes before it.
            if (c.isInstance(f) && index-- == 0) {
                return c.cast(f);
            }
        }
        // Reached when fewer than index + 1 fragments of that class exist.
        throw new AssertionError("no " + c.getSimpleName());
    }

    @Test
    public void postsTabListsPostsThatCanBeLikedOnceAndShowsTheirPictures() {
        openDiscover();
        List<String> texts = Ui.texts(main);
        assertTrue(texts.containsAll(Arrays.asList("说说", "护眼知识", "新品资讯")));
        // The first page is expected to hold 10 posts; Ui.rows is given that count and returns the
        // list.
        ListView posts = Ui.rows(page(SaySayFragment.class, 0).getView(), 10);
        View row = posts.getChildAt(0);
        assertEquals("眼镜控", Ui.text(row, R.id.item_name));
        // An unliked post shows the empty heart.
        assertEquals("♡", Ui.text(row, R.id.item_zan_icon));

        Ui.tap(row.findViewById(R.id.zan_lin));
        ShopRunner.until(() -> "点赞成功".equals(Ui.lastToast()));
        // The row is fetched again after the toast, so the checks read the view the list shows
        // now.
        row = posts.getChildAt(0);
        assertEquals("♥", Ui.text(row, R.id.item_zan_icon));
        assertEquals("1", Ui.text(row, R.id.item_zan_tv));

        // a second like is sent too; the server refuses it and the count stays
        Ui.tap(row.findViewById(R.id.zan_lin));
        ShopRunner.until(() -> "您已经赞过了".equals(Ui.lastToast()));
        // The count is still 1, so the refused like changed nothing on screen.
        assertEquals("1", Ui.text(posts.getChildAt(0), R.id.item_zan_tv));

        // Row 1 is a post with pictures, so its picture grid is visible.
        GridView pictures = (GridView) posts.getChildAt(1).findViewById(R.id.item_grid_view);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        Ui.tap(pictures.getChildAt(0));
        // The viewer receives the post's picture URLs and the tapped index, 0 here.
        Intent big = Ui.started(BigPictureActivity.class);
        assertEquals(Arrays.asList("https://www.shop.example/img/post1_1.png"), big.getStringArrayListExtra("picture"));
        assertEquals(0, big.getIntExtra("index", -1));
    }

    @Test
    public void postDetailsTakeAReplyToAComment() {
        openDiscover();
        ListView posts = Ui.rows(page(SaySayFragment.class, 0).getView(), 10);
        // Opening row 1 leads to that post's details, whose comment list is expected to hold one
        // comment.
        Ui.tap(posts.getChildAt(1));
        SaySayDetailsActivity details = Ui.follow(SaySayDetailsActivity.class);
        ListView comments = Ui.rows(details, 1);
        ShopRunner.until(() -> Ui.texts(details).contains("新配的眼镜到了，很满意！"));

        Ui.tap(details, R.id.ok_tv);
        // The toast is checked at once, without waiting, so the empty text is refused by the
        // screen itself.
        assertEquals("请输入评论内容", Ui.lastToast());

        // Clicking a comment turns the input into a reply to that comment's author, shown in the
        // hint.
        comments.performItemClick(comments.getChildAt(0), 0, 0);
        assertEquals("回复眼镜控：", ((EditText) details.findViewById(R.id.edit_text)).getHint().toString());
        Ui.type(details, R.id.edit_text, "同意");
        Ui.tap(details, R.id.ok_tv);
        ShopRunner.until(() -> "评论成功".equals(Ui.lastToast()));
        // After the reply the list grows from 1 to 2 rows and the comment count shows 2.
        Ui.rows(details, 2);
        assertEquals("2", ((TextView) details.findViewById(R.id.pl_tv)).getText().toString());
        // The new reply comes first. Its text is the typed text, a full-width comma, "//@", the
        // replied author's name and that author's comment. Its author is the seed user.
        assertEquals("同意，//@眼镜控 看起来不错！", Ui.text(comments.getChildAt(0), R.id.content_tv));
        assertEquals("小明", Ui.text(comments.getChildAt(0), R.id.item_name));
    }

    @Test
    public void articleTabLikesAnArticleAndItsDetailsTakeAReply() {
        openDiscover();
        // Switching to this tab loads its article list, expected to hold 2 articles.
        Ui.click(main, "护眼知识");
        // Index 0 means the first FindFragment among the child fragments, since page counts only
        // fragments of the given class.
        ListView articles = Ui.rows(page(FindFragment.class, 0).getView(), 2);
        View row = articles.getChildAt(1);
        assertEquals("长时间看屏幕如何保护眼睛", Ui.text(row, R.id.item_name_tv));
        assertEquals("来自：编辑部", Ui.text(row, R.id.from_tv));
        assertEquals("3", Ui.text(row, R.id.item_pl_tv));

        Ui.tap(row.findViewById(R.id.zan_lin));
        ShopRunner.until(() -> "点赞成功".equals(Ui.lastToast()));
        // The row is read again from the list after the like, and its count now shows 13.
        assertEquals("13", Ui.text(articles.getChildAt(1), R.id.item_zan_tv));
        // liked already: nothing is sent, so no toast of the server's refusal
        Ui.tap(articles.getChildAt(1).findViewById(R.id.zan_lin));
        // settle runs pending work before the check, so a late toast would be seen if a request
        // had been sent.
        ShopRunner.settle();
        assertEquals("点赞成功", Ui.lastToast());

        // Position 1 opens the details of the article just liked.
        articles.performItemClick(articles.getChildAt(1), 1, 0);
        FindDetailsActivity details = Ui.follow(FindDetailsActivity.class);
        ListView comments = Ui.rows(details, 3);
        // The details show the liked heart and the same count, 13, as the list row.
        ShopRunner.until(() -> Ui.texts(details).contains("♥") && Ui.texts(details).contains("13"));
        // The top comment is a reply, stored in the same "text，//@author original" form as post
        // replies.
        assertEquals("一起坚持！，//@小明 我也试试。", Ui.text(comments.getChildAt(0), R.id.content_tv));

        comments.performItemClick(comments.getChildAt(2), 2, 0);
        assertEquals("回复眼镜控：", ((EditText) details.findViewById(R.id.edit_text)).getHint().toString());
        Ui.type(details, R.id.edit_text, "好文");
        Ui.tap(details, R.id.ok_tv);
        ShopRunner.until(() -> "评论成功".equals(Ui.lastToast()));
        // The reply raises the comment rows from 3 to 4, and the new one is placed first.
        Ui.rows(details, 4);
        assertEquals("好文，//@眼镜控 很实用，已经在坚持了。", Ui.text(comments.getChildAt(0), R.id.content_tv));

        // The comment button resets the input to a plain comment hint, and an empty send is
        // refused again without waiting.
        Ui.tap(details, R.id.pl_lin);
        assertEquals("发表评论", ((EditText) details.findViewById(R.id.edit_text)).getHint().toString());
        Ui.tap(details, R.id.ok_tv);
        assertEquals("请输入评论内容", Ui.lastToast());
    }

    @Test
    public void publishedPostWithAPictureTopsThePosts() throws IOException {
        openDiscover();
        ListView posts = Ui.rows(page(SaySayFragment.class, 0).getView(), 10);
        // The publish icon belongs to the main screen, not to the posts fragment.
        Ui.tap(main, R.id.find_icon_tv);
        PushSaySayActivity push = Ui.follow(PushSaySayActivity.class);
        Ui.tap(push, R.id.all_title_right_tv);
        // With no text, publishing is refused before any picture is added.
        assertEquals("请输入发表内容", Ui.lastToast());

        // the add cell opens the camera dialog; its album opens the picture picker
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_MEDIA_IMAGES");
        GridView grid = (GridView) push.findViewById(R.id.grid_view);
        // Only the add cell at first; each chosen picture adds one cell, so 2 after one pick.
        assertEquals(1, grid.getAdapter().getCount());
        Ui.tap(grid.getChildAt(0));
        Dialog camera = ShadowDialog.getLatestDialog();
        // The album entry of the dialog that the add cell opened starts the picker.
        Ui.tap(camera.findViewById(R.id.album_tv));
        Intent picker = Ui.started(PictureActivity.class);
        // what the picker hands back: the chosen file in Constants.pictureList
        Constants.pictureList.add(picture());
        // The picker's result carries no intent data; the screen picks up the path placed in
        // Constants.pictureList just before.
        shadowOf(push).receiveResult(picker, Activity.RESULT_OK, null);
        assertEquals(2, grid.getAdapter().getCount());

        Ui.type(push, R.id.edit_text, "新镜框到了");
        Ui.tap(push, R.id.all_title_right_tv);
        // A successful publish finishes the screen; the post list is then expected to show the new
        // post on top.
        ShopRunner.until(push::isFinishing);
        assertEquals("发表成功", Ui.lastToast());
        ShopRunner.until(() -> "新镜框到了".equals(Ui.text(posts.getChildAt(0), R.id.item_content)));
        View row = posts.getChildAt(0);
        assertEquals("新镜框到了", Ui.text(row, R.id.item_content));
        assertEquals("小明", Ui.text(row, R.id.item_name));
        GridView pictures = (GridView) row.findViewById(R.id.item_grid_view);
        assertEquals(1, pictures.getAdapter().getCount());
        Ui.tap(pictures.getChildAt(0));
        String url = Ui.nextStarted().getStringArrayListExtra("picture").get(0);
        // The picture now has a server URL under the upload path instead of the local file path,
        // so only the URL's prefix is checked.
        assertTrue(url, url.startsWith("https://www.shop.example/upload/post"));
    }

    @Test
    public void postsLoadMorePagesAndRefreshToTheFirst() {
        openDiscover();
        SaySayFragment posts = page(SaySayFragment.class, 0);
        ListView list = Ui.rows(posts.getView(), 10);

        // what the list's pull-up at its end calls
        posts.onLoadMore();
        // One more page adds a single post here, 11 rows in all. Row 10 is read through the
        // adapter because getChildAt covers only the rows that have been laid out.
        Ui.rows(posts.getView(), 11);
        assertEquals("周末去配了副新眼镜。", Ui.text(list.getAdapter().getView(10, null, list), R.id.item_content));
        // A refresh replaces the list with the first page, 10 rows again, with the newest post
        // first.
        posts.onRefresh();
        Ui.rows(posts.getView(), 10);
        assertEquals("今天去海边，偏光太阳镜真好用。", Ui.text(list.getChildAt(0), R.id.item_content));
    }

    @Test
    public void messagesOpenThePostOrTheArticleTheyTellOf() {
        openDiscover();
        Ui.tap(main, R.id.message_icon_tv);
        MessgeActivity messages = Ui.follow(MessgeActivity.class);
        // Three messages: a like, a comment on a post, and one that leads to an article.
        ListView list = Ui.rows(messages, 3);
        assertEquals("阳光小路", Ui.text(list.getChildAt(0), R.id.item_name));
        assertEquals("赞了我", Ui.text(list.getChildAt(0), R.id.zan_tv));
        // A like message hides the comment text and shows only the liked post's text.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.item_content).getVisibility());
        assertEquals("新配的眼镜到了，很满意！", Ui.text(list.getChildAt(0), R.id.content_tv));
        assertEquals("看起来不错！", Ui.text(list.getChildAt(1), R.id.item_content));

        Ui.tap(list.getChildAt(1));
        // The intent is only checked, not followed; the post id goes as a string extra.
        Intent post = Ui.started(SaySayDetailsActivity.class);
        assertEquals("1", post.getStringExtra("id"));

        Ui.tap(list.getChildAt(2));
        FindDetailsActivity article = Ui.follow(FindDetailsActivity.class);
        ShopRunner.until(() -> Ui.texts(article).contains("长时间看屏幕如何保护眼睛"));
        // Opening the article's details starts nothing further.
        assertNull(Ui.nextStarted());
    }

    /** A small picture file, as the picker leaves one. */
    private static String picture() throws IOException {
        // A temp file that is deleted when the JVM exits, holding a 40x30 PNG filled with one
        // colour. Its absolute path is the form that Constants.pictureList holds.
        File file = File.createTempFile("pick", ".png");
        file.deleteOnExit();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void postsAndArticlesFailingAfterTheTabIsLeftStopQuietly() {
        openDiscover();
        SaySayFragment posts = page(SaySayFragment.class, 0);
        FindFragment articles = page(FindFragment.class, 0);
        ShopRunner.server().stop(); // the network is lost
        posts.onRefresh();
        articles.onRefresh();
        main.fragmentTabHost.setCurrentTab(0); // left before the failures arrive
        // Running the pending transactions now tears down the Discover fragments' views before the
        // failed responses come in, so their handlers run with no view.
        main.getSupportFragmentManager().executePendingTransactions();
        ShopRunner.settle();
        // The test passes only if settle raises nothing; the null view confirms that the posts
        // fragment had lost its view when the failures came.
        assertNull(posts.getView());
    }

    @Test
    public void postsShownAgainAfterLeavingTheTabStartFromTheFirstPage() {
        openDiscover();
        SaySayFragment posts = page(SaySayFragment.class, 0);
        Ui.rows(posts.getView(), 10);
        posts.onLoadMore();
        // Load more leaves 11 rows before the tab is left.
        Ui.rows(posts.getView(), 11);
        main.fragmentTabHost.setCurrentTab(0);
        ShopRunner.settle();
        main.fragmentTabHost.setCurrentTab(2);
        ShopRunner.settle();
        // page is asked again because the tab may hold a new fragment. Coming back must show only
        // the first 10 posts.
        Ui.rows(page(SaySayFragment.class, 0).getView(), 10);
    }
}
