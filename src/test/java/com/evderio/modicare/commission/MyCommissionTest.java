/*
 * Drives each commission report from the menu screen. A helper signs in, starts the menu, taps one
 * report's tile and waits. The test then fills that report's form through the shared pick and type
 * helpers and reads back the listed names or the key/value rows. Some tests check the form's
 * errors and toasts. The last few check that submit uses the field's current value, and not an
 * earlier pick or the result of an earlier check.
 */
package com.evderio.modicare.commission;

import static com.evderio.modicare.commission.ReportScreens.keyValues;
import static com.evderio.modicare.commission.ReportScreens.listed;
import static com.evderio.modicare.commission.ReportScreens.monthName;
import static com.evderio.modicare.commission.ReportScreens.pick;
import static com.evderio.modicare.commission.ReportScreens.pickMonth;
import static com.evderio.modicare.commission.ReportScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.evderio.modicare.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Map;

/**
 * The commission menu's eight reports, each opened from its tile, for Asha Rao (10000001), whose frontline
 * is Ravi Kulkarni (10000002: Kabir Singh, Nisha Patil) and Meera Nair (10000003: Arjun Menon). The figures are the
 * seeded business of this month and the months before it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyCommissionTest {

    private final AppHost host = new AppHost();

    /**
     * The tile is tapped by its view id, and settle(800) lets the report screen open before the
     * test looks for its views.
     */
    private void open(String mca, String name, String tile) throws Exception {
        ReportScreens.signIn(host, mca, name);
        host.start(MyCommissionActivity.class);
        host.tap(tile);
        host.settle(800);
    }

    /**
     * The 500 ms settle after setText lets a list filter, or the downline check that typing a
     * number sets off, answer before the next step. The loyalty test that waits for the check sets
     * text without this settle so that the check has not yet answered.
     */
    private void type(String id, String text) {
        ((EditText) host.find(id)).setText(text);
        host.settle(500);
    }

    @Test
    public void frontlineTargetListsTheFrontlineFiltersItAndShowsAMembersFigures() throws Exception {
        open("10000001", "Asha Rao", "vL_amc_frontline");
        assertTrue(host.current() instanceof NewFrontLineTargetReport);
        assertEquals(Arrays.asList("Ravi Kulkarni", "Meera Nair"), listed(host, "downlineList"));

        // The filter ignores case: lower-case "meera" still keeps the one matching row.
        type("filter", "meera");
        assertEquals(Arrays.asList("Meera Nair"), listed(host, "downlineList"));
        // Clearing the filter brings both rows back, so the tap below can find the row by its
        // text.
        type("filter", "");
        host.tap("Ravi Kulkarni");
        host.settle(200);
        assertEquals("Frontline Target Report", text(host, "titleForPage"));
        Map<String, String> ravi = keyValues(host, "downlineDetailList");
        assertEquals("10000002", ravi.get("MCA"));
        assertEquals("Asha Rao", ravi.get("Upline name"));
        assertEquals("310", ravi.get("PV"));
        assertEquals("6200", ravi.get("BV"));
        // his group: his own 310 PV, Kabir's 120, Nisha's 60
        assertEquals("490", ravi.get("GPV"));
        assertEquals("9800", ravi.get("GBV"));
        assertEquals("1500", ravi.get("Previous Month Cumm. PV"));
        // Gross PV 1990 matches 1500 from earlier months plus this month's group 490. The
        // shortfall of 1010 brings it to 3000.
        assertEquals("1990", ravi.get("Gross PV"));
        assertEquals("18 %", ravi.get("Current Level"));
        assertEquals("21 %", ravi.get("Next Level"));
        assertEquals("1010", ravi.get("Points Short By PV"));
        assertEquals("Pending", ravi.get("KYC Status"));
    }

    @Test
    public void frontlineTargetOfADownlineShowsItsFrontline() throws Exception {
        open("10000001", "Asha Rao", "vL_amc_frontlineenroll");
        // This tile's form takes a downline number, so the list here is the frontline of 10000002,
        // the two members under that number.
        type("downlineNumber", "10000002");
        host.tap("btn_submit");
        host.settle(800);
        assertTrue(host.current() instanceof NewEnrollmentFrontLineDetailsActivity);
        assertEquals(Arrays.asList("Kabir Singh", "Nisha Patil"), listed(host, "downlineList"));
        host.tap("Kabir Singh");
        host.settle(200);
        Map<String, String> kabir = keyValues(host, "downlineDetailList");
        assertEquals("Ravi Kulkarni", kabir.get("Upline name"));
        assertEquals("120", kabir.get("PV"));
        assertEquals("Not Submitted", kabir.get("KYC Status"));
    }

    @Test
    public void aFrontlineTargetNeedsANumberOfTheMembersOwnDownline() throws Exception {
        // This test signs in as 10000002, so the downline check runs against that member's
        // downline.
        open("10000002", "Ravi Kulkarni", "vL_amc_frontlineenroll");
        host.tap("btn_submit");
        assertEquals("required", ((EditText) host.find("downlineNumber")).getError().toString());

        // Meera is Asha's frontline, not in Ravi's downline
        type("downlineNumber", "10000003");
        // The check answers while the number is typed, inside type's settle and before any submit.
        // A refused number is cleared, and submitting with the now empty field keeps the form
        // open.
        assertEquals(Arrays.asList("Kindly provide a valid and active MCA registered under your downline"), host.takeToasts());
        assertEquals("", text(host, "downlineNumber"));
        host.tap("btn_submit");
        host.settle(300);
        assertTrue(host.current() instanceof NewEnrollmentFrontTargetActivity);
    }

    @Test
    public void buildersReportListsTheMembersWithAFrontlineInTheMonth() throws Exception {
        open("10000001", "Asha Rao", "vL_amc_builder");
        // Submitting with no month picked only sets the error on the month field and stays on the
        // form.
        host.tap("btn_submit");
        assertEquals("Please Select Month", ((android.widget.TextView) host.find("selectMonth")).getError().toString());

        pickMonth(host, "selectMonth", "selectYear", 1);
        host.tap("btn_submit");
        host.settle(1000);
        assertTrue(host.current() instanceof NewYourBuilderDetailsActivity);
        assertEquals("Builders Report", text(host, "title"));
        // The signed-in member is listed first, followed by downline members. 10000005, who has no
        // downline, is absent.
        assertEquals(Arrays.asList("Asha Rao", "Ravi Kulkarni", "Kabir Singh", "Meera Nair", "Arjun Menon"), listed(host, "downlineList"));
        host.tap("Asha Rao");
        host.settle(200);
        Map<String, String> asha = keyValues(host, "downlineDetailList");
        assertEquals("380", asha.get("PV"));
        assertEquals("1080", asha.get("GPV"));
        // last month's performance bonus, and the funds of a month at the top level
        assertEquals("3210", asha.get("APB"));
        // Gross 6142 matches the total income of the same month's bonus statement in BonusTest,
        // 3210 + 2500 + 432.
        assertEquals("6142", asha.get("Gross"));
    }

    @Test
    public void activeReportListsTheDownlineMembersWhoBoughtInTheMonth() throws Exception {
        open("10000001", "Asha Rao", "vL_amc_activereport");
        pickMonth(host, "selectMonth", "selectYear", 1);
        host.tap("btn_submit");
        host.settle(1000);
        assertEquals("Active Report", text(host, "title"));
        // Pooja Shah bought nothing; Imran Khan's account is terminated
        assertEquals(Arrays.asList("Ravi Kulkarni", "Kabir Singh", "Nisha Patil", "Meera Nair", "Arjun Menon"), listed(host, "downlineList"));
        host.tap("Nisha Patil");
        host.settle(200);
        // This is the PV of one month back; the downline business screen shows 60 for the current
        // month.
        assertEquals("100", keyValues(host, "downlineDetailList").get("PV"));
    }

    @Test
    public void newJoineeReportListsWhoJoinedTheMembersOrADownlinesNetworkThatMonth() throws Exception {
        open("10000001", "Asha Rao", "vL_amc_newjoinne");
        host.tap("vT_nj_submitbutton");
        // Submitting before a type is chosen flags the type picker and goes no further.
        assertEquals("Required", ((android.widget.TextView) host.find("vE_nj_selecttype")).getError().toString());

        pick(host, "vE_nj_selecttype", "Self");
        // The Self report is of two months back; the Downline report below is of one month back.
        pickMonth(host, "vE_nj_selectmonth", "vE_nj_selectyear", 2);
        host.tap("vT_nj_submitbutton");
        host.settle(1000);
        assertEquals("New Joinee Report", text(host, "title"));
        assertEquals(Arrays.asList("Nisha Patil"), listed(host, "downlineList"));

        // Closing the report returns to the form, whose earlier picks are then replaced by the
        // picks below.
        host.tap("imgClose");
        host.settle(300);
        pick(host, "vE_nj_selecttype", "Downline");
        type("vE_nj_selectdownline", "10000002");
        // The extra Consultant pick narrows the Downline report of 10000002 to its consultants who
        // joined that month.
        pick(host, "vE_nj_select", "Consultant");
        pickMonth(host, "vE_nj_selectmonth", "vE_nj_selectyear", 1);
        host.tap("vT_nj_submitbutton");
        host.settle(1000);
        assertEquals(Arrays.asList("Kabir Singh", "Pooja Shah"), listed(host, "downlineList"));
        host.tap("Kabir Singh");
        host.settle(200);
        // Enrollment Sponsor holds the sponsor's MCA number, not a name.
        assertEquals("10000002", keyValues(host, "downlineDetailList").get("Enrollment Sponsor"));
    }

    @Test
    public void enrollmentNetworkReportListsTheDownlineOrAnAssociatesConsultants() throws Exception {
        open("10000001", "Asha Rao", "vL_amc_enrollment");
        pickMonth(host, "vE_enr_selectmonth", "vE_enr_selectyear", 1);
        host.tap("vT_enr_submitbutton");
        host.settle(1000);
        assertEquals("Enrollment Network", text(host, "title"));
        // Unlike the active report, the full network includes the member who bought nothing and
        // the terminated one.
        assertEquals(Arrays.asList("Ravi Kulkarni", "Kabir Singh", "Pooja Shah", "Nisha Patil", "Meera Nair", "Arjun Menon",
                "Imran Khan"), listed(host, "downlineList"));
        host.tap("Ravi Kulkarni");
        host.settle(200);
        Map<String, String> ravi = keyValues(host, "downlineDetailList");
        assertEquals("300", ravi.get("PV"));
        assertEquals("1350", ravi.get("Bonus Paid"));

        // Two closes: the first leaves the member's detail view and the second leaves the list.
        // The form returns with its month still picked, so it is not picked again.
        host.tap("imgClose");
        host.settle(100);
        host.tap("imgClose");
        host.settle(300);
        type("vE_enr_select", "10000002");
        // Typing an associate's number and ticking the consultant box lists only that member's
        // consultants, the three under 10000002.
        host.tap("vC_enr_consult_ck");
        host.tap("vT_enr_submitbutton");
        host.settle(1000);
        assertEquals(Arrays.asList("Kabir Singh", "Pooja Shah", "Nisha Patil"), listed(host, "downlineList"));
    }

    @Test
    public void travelAndCarFundSumsTheTopLevelMonthsLessTheUsedCarFund() throws Exception {
        open("10000001", "Asha Rao", "vL_amc_travel");
        assertTrue(host.current() instanceof NewTravelVehicaleFundActivity);
        // this month 11 trip points and last month 10, 250 each; 2% of the group BV (456 and 432), 300 of it used
        assertEquals("₹ 5250.0", text(host, "totalTravelFund"));
        // The car fund is 456 + 432 = 888 less the 300 used, which gives 588; the travel fund is
        // (11 + 10) × 250 = 5250.
        assertEquals("₹ 588.0", text(host, "totalBalanceCarFund"));
        // The rows show the member's own number rather than a name.
        assertEquals(Arrays.asList("10000001", "10000001", "10000001"), listed(host, "downlineList"));
    }

    @Test
    public void loyaltyReportShowsTheMembersOwnOrADownlinesQualification() throws Exception {
        open("10000001", "Asha Rao", "vL_amc_loyalty");
        // The loyalty form reuses the new joinee form's view ids, so the same ids appear here.
        pick(host, "vE_nj_selecttype", "Self");
        host.tap("vT_nj_submitbutton");
        host.settle(800);
        assertTrue(host.current() instanceof LoyaltyReportActivity);
        // On this screen the figures sit in downlineList and are read as key/value rows, not by
        // name.
        Map<String, String> asha = keyValues(host, "downlineList");
        assertEquals("Asha Rao", asha.get("Consultant Name"));
        assertEquals("420", asha.get("This Month PV"));
        assertEquals("Qualified", asha.get("Status"));

        host.tap("imgClose");
        host.settle(300);
        pick(host, "vE_nj_selecttype", "Downline");
        type("vE_nj_selectdownline", "10000004");
        host.tap("vT_nj_submitbutton");
        host.settle(800);
        Map<String, String> kabir = keyValues(host, "downlineList");
        assertEquals("Kabir Singh", kabir.get("Consultant Name"));
        // 120 PV this month, but 90 last month
        assertEquals("1", kabir.get("Months In A Row"));
        assertEquals("Not Qualified", kabir.get("Status"));
    }

    @Test
    public void aNewJoineeReportIsNotRequestedForANumberNoLongerInTheField() throws Exception {
        // The first number passes the check, and the second replaces it with seven digits. Submit
        // must not request the report using the earlier checked number, so the form stays.
        open("10000001", "Asha Rao", "vL_amc_newjoinne");
        pick(host, "vE_nj_selecttype", "Downline");
        type("vE_nj_selectdownline", "10000002");
        type("vE_nj_selectdownline", "1000000");
        pickMonth(host, "vE_nj_selectmonth", "vE_nj_selectyear", 1);
        host.tap("vT_nj_submitbutton");
        host.settle(1000);
        assertTrue(host.current() instanceof NewJoineeReportActivity);
    }

    @Test
    public void aLoyaltyReportWaitsForTheCheckOfAChangedNumber() throws Exception {
        // Signed in as 10000003. The number 10000006 is typed and given time to be checked, then
        // replaced with no settle in between.
        open("10000003", "Meera Nair", "vL_amc_loyalty");
        pick(host, "vE_nj_selecttype", "Downline");
        type("vE_nj_selectdownline", "10000006");
        // Ravi is not in Meera's downline; submit comes before his check has answered
        ((EditText) host.find("vE_nj_selectdownline")).setText("10000002");
        host.tap("vT_nj_submitbutton");
        host.settle(800);
        // Staying on the form shows that submit did not go ahead on the earlier number's passed
        // check.
        assertTrue(host.current() instanceof GotoLoyaltyReportActivity);
    }

    @Test
    public void aLoyaltyReportOfAMemberOutsideTheDownlineIsRefused() throws Exception {
        open("10000003", "Meera Nair", "vL_amc_loyalty");
        pick(host, "vE_nj_selecttype", "Downline");
        // With Downline chosen and the number empty, submit sets the field error instead of
        // checking anything.
        host.tap("vT_nj_submitbutton");
        assertEquals("Please Enter Downline number", ((EditText) host.find("vE_nj_selectdownline")).getError().toString());

        type("vE_nj_selectdownline", "10000002");
        // The refusal is a toast shown while typing. The submit that follows, with the cleared
        // field, does not open the report.
        assertEquals(Arrays.asList("Kindly provide a valid and active MCA registered under your downline"), host.takeToasts());
        host.tap("vT_nj_submitbutton");
        host.settle(300);
        assertTrue(host.current() instanceof GotoLoyaltyReportActivity);
    }

    @Test
    public void anEnrollmentNetworkReportIsNotOfAMonthTappedThenClosed() throws Exception {
        open("10000001", "Asha Rao", "vL_amc_enrollment");
        // The current month is picked and confirmed with OK. The picker is then reopened, last
        // month tapped, and the picker closed with its close icon instead of OK.
        pickMonth(host, "vE_enr_selectmonth", "vE_enr_selectyear", 0);
        host.tap("vE_enr_selectmonth");
        host.settle(100);
        host.tap(monthName(1));
        host.tap("vI_fa_clsose");
        host.settle(100);
        // Submit must use the confirmed month, so the figures read below are the current month's.
        host.tap("vT_enr_submitbutton");
        host.settle(1000);
        host.tap("Ravi Kulkarni");
        host.settle(200);
        // this month's 310, not last month's 300
        assertEquals("310", keyValues(host, "downlineDetailList").get("PV"));
    }
}
