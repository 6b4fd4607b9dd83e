/*
 * Runs the Q&A tab of the home screen and its detail and follow-up screens against the stub
 * backend. qa logs in, opens the home screen and switches to tab 4, where the list of all
 * questions and the list of answered ones are separate pull-to-refresh views. Rows are clicked
 * through fresh adapter views, so their handlers run without layout. The server's records and
 * request log confirm the answers, deletions and fetch counts.
 */
package com.ralrinex.repairfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinex.bean.CommunicationBean;
import com.ralrinex.bean.ProblemAnswerDrawer;
import com.ralrinex.bean.ZhidaoWenti;
import com.ralrinex.classpack.PageLogin;
import com.ralrinex.fragments.Blank2Fragment;
import com.ralrinex.stubserver.Backend;
import com.ralrinex.ui.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Q&A: question list and search, my questions, answering and deleting in the detail, the follow-up thread. */
public class QaTest extends AppTestBase {

	/** Logged in as the boss, on the Q&A tab. */
	private void qa() {
		login("U1001");
		new PageLogin().LoadPage();
		Bundle b = new Bundle();
		b.putString("fragmentpage", Blank2Fragment.Key);
		start(PrimaryActivity.class, b);
		// The wait after the tab click lets the question list make its first load.
		click(R.id.ll_primary_d4);
		waitFor(500);
	}

	private ListView list(int id) {
		return ((PullToRefreshListView) need(id)).getRefreshableView();
	}

	private void clickRow(int listId, int n, int viewId) {
		ListView l = list(listId);
		// A detached row built with no convertView, so any position can be clicked whether it is
		// visible or not.
		l.getAdapter().getView(n, null, l).findViewById(viewId).performClick();
		waitFor(500);
	}

	private String text(int id) {
		return ((TextView) need(id)).getText().toString();
	}

	@Test
	public void questionsListNewestFirstAndSearch() {
		qa();
		ListView l = list(R.id.ptrv_fragment7_tiwen);
		assertEquals(4, l.getAdapter().getCount());
		// Newest first: item 0 is the latest question.
		assertEquals("变速箱换挡顿挫严重", ((ZhidaoWenti) l.getAdapter().getItem(0)).getProblemtext());
		text(R.id.b_search_edit, "空调");
		click(R.id.ll_search_ll);
		// The search narrows the same list to the one matching question.
		assertEquals(1, l.getAdapter().getCount());
		assertEquals("3", ((ZhidaoWenti) l.getAdapter().getItem(0)).getProblemcode());
	}

	@Test
	public void searchWithNoMatchListsNothingAndEndsTheRefresh() {
		qa();
		PullToRefreshListView p = need(R.id.ptrv_fragment7_tiwen);
		text(R.id.b_search_edit, "没有这个词");
		click(R.id.ll_search_ll);
		assertEquals(0, p.getRefreshableView().getAdapter().getCount());
		// A refresh after an empty search keeps the list empty, still closes the header and shows
		// the no-more footer.
		p.doPullRefreshing(true, 0);
		waitFor(100);
		assertEquals(0, p.getRefreshableView().getAdapter().getCount());
		assertEquals(View.GONE, p.findViewById(R.id.pull_to_refresh_header_content).getVisibility());
		assertEquals("没有更多数据了", ((TextView) p.findViewById(R.id.pull_to_load_footer_hint_textview)).getText().toString());
	}

	@Test
	public void aFailedReloadOfTheQuestionsEndsTheRefresh() {
		qa();
		PullToRefreshListView p = need(R.id.ptrv_fragment7_tiwen);
		// With the handler dropped the reload fails, and the header must still close.
		server.drop("factory_applicantinfo_interface.ashx");
		p.doPullRefreshing(true, 0);
		waitFor(300);
		assertEquals(View.GONE, p.findViewById(R.id.pull_to_refresh_header_content).getVisibility());
	}

	@Test
	public void myQuestionsAreTheAnsweredOnesFetchedOnce() {
		qa();
		click(R.id.ll_primary_title_rightzhidao);
		waitFor(500);
		ListView l = list(R.id.ptrv_fragment7_yihuida);
		assertEquals(1, l.getAdapter().getCount());
		assertEquals("2", ((ZhidaoWenti) l.getAdapter().getItem(0)).getProblemcode());
		// Counts the log lines to show that the answered list was fetched exactly once when its
		// tab opened.
		int fetches = 0;
		for (String line : server.log)
			fetches += line.contains("method=ProblemtebleList1") ? 1 : 0;
		assertEquals(1, fetches);
	}

	@Test
	public void aReloadOfTheQuestionsThatEndsAfterATabSwitchStaysInItsOwnList() {
		qa();
		PullToRefreshListView p = need(R.id.ptrv_fragment7_tiwen);
		// The reload has started but not ended when the tab switches; its reply must fill the
		// questions list (4 rows) and leave the answered list at its own single row.
		ReflectionHelpers.callInstanceMethod(p, "startRefreshing");// the questions' reload is on its way
		need(R.id.ll_primary_title_rightzhidao).performClick();
		waitFor(500);
		assertEquals(1, list(R.id.ptrv_fragment7_yihuida).getAdapter().getCount());
		assertEquals(4, p.getRefreshableView().getAdapter().getCount());
	}

	@Test
	public void aReusedReplyRowShowsOnlyItsOwnFollowUps() {
		// Adds a second answer to question 2, from another shop and with no follow-ups, so the two
		// rows differ.
		server.insert("answers", Backend.obj("problemid", "2", "usercode", "U3002", "factoryid", "F2", "ismy", "0", "date", "2024-05-03 08:00"));
		qa();
		clickRow(R.id.ptrv_fragment7_tiwen, 2, R.id.ll_wenti_neiclick);
		ListView l = list(R.id.ptrv_zhidao_get_all);
		assertEquals(2, l.getAdapter().getCount());
		// Picks whichever row has follow-ups, since the test does not fix their order.
		int with = ((ProblemAnswerDrawer) l.getAdapter().getItem(0)).getPablist().size() > 0 ? 0 : 1;
		View row = l.getAdapter().getView(with, null, l);
		assertTrue(((ViewGroup) row.findViewById(R.id.ll_proanswer_valuesfoog)).getChildCount() > 0);
		// The row with follow-ups is passed as convertView for the other one; its follow-up
		// container must then be emptied.
		l.getAdapter().getView(1 - with, row, l);
		assertEquals(0, ((ViewGroup) row.findViewById(R.id.ll_proanswer_valuesfoog)).getChildCount());
	}

	@Test
	public void answerAQuestionSeeItListedAndDeleteIt() {
		qa();
		clickRow(R.id.ptrv_fragment7_tiwen, 1, R.id.ll_wenti_neiclick);
		assertTrue(top() instanceof ZhidaoDetailedActivity);
		assertEquals("空调不制冷，需要加氟吗？", text(R.id.tv_zhidao_del_text));
		ListView l = list(R.id.ptrv_zhidao_get_all);
		assertEquals(0, l.getAdapter().getCount());
		click(R.id.ll_zhidao_get_dianji);
		// An empty answer is refused with a toast.
		assertEquals("请输入回答的内容！", ShadowToast.getTextOfLatestToast());
		text(R.id.et_zhidao_get_values, "先测冷媒压力，不足再加氟。");
		click(R.id.ll_zhidao_get_dianji);
		waitFor(500);
		assertEquals(1, l.getAdapter().getCount());
		assertEquals("1个回答", text(R.id.tv_zhidao_get_numhd));
		// The shop's own answer shows its delete button.
		assertEquals(View.VISIBLE, l.getAdapter().getView(0, null, l).findViewById(R.id.ll_proanswer_delete).getVisibility());
		clickRow(R.id.ptrv_zhidao_get_all, 0, R.id.ll_proanswer_delete);
		assertEquals(0, l.getAdapter().getCount());
		// Deleting removes the answer record for question 3 from the server.
		assertNull(server.find("answers", "problemid", "3"));
	}

	@Test
	public void ownAnswerOpensItsThreadForAFollowUp() {
		qa();
		// This question already carries the shop's own answer, so the same button opens the thread
		// for a follow-up instead of posting.
		clickRow(R.id.ptrv_fragment7_tiwen, 2, R.id.ll_wenti_neiclick);
		click(R.id.ll_zhidao_get_dianji);
		waitFor(500);
		assertTrue(top() instanceof CommunicationActivity);
		ListView l = list(R.id.ll_communication_laihui_list);
		assertEquals(2, l.getAdapter().getCount());
		// The second message carries one image.
		assertEquals(1, ((CommunicationBean) l.getAdapter().getItem(1)).getImageurls().size());
		click(R.id.ll_communication_fasong);
		assertEquals("请输入追问的内容！", ShadowToast.getTextOfLatestToast());
		text(R.id.et_communication_answer, "明天上午可以来店。");
		click(R.id.ll_communication_fasong);
		waitFor(300);
		// The sent follow-up is appended as the last item.
		assertEquals(3, l.getAdapter().getCount());
		assertEquals("明天上午可以来店。", ((CommunicationBean) l.getAdapter().getItem(2)).getValue());
	}
}
