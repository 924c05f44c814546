/*
 * Opens the balance screen from the main screen's balance box for a signed-in player. It checks
 * the cash-out history, the rules of the cash-out form and the debit a cash-out leaves.
 * openBalance() first sets the remote minimum cash-out on the test server and waits for the
 * settings controller to hold it. It then signs in and starts the screen, which it keeps in screen
 * for every helper. The seeded balance shows as Rp250.000,00, so amounts above or below it decide
 * which path a test takes.
 */
package com.melvonix.android.iqtrivia.ui.balance

import android.app.Activity
import android.content.DialogInterface
import android.support.design.widget.TextInputLayout
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.melvonix.android.framework.harbour.settings.HarbourSettingsController
import com.melvonix.android.iqtrivia.AppTest
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.minimumCashOutAmount
import com.melvonix.android.iqtrivia.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Balance and cash-out, opened from the lounge's balance box. */
class BalanceTest : AppTest() {

    /**
     * Set by openBalance(); the helpers fail if it has not run.
     */
    private lateinit var screen: BalanceActivity

    /** The remote minimum as the app's settings call reads it. */
    private fun minimum(amount: String) {
        server.setSetting("minimum_cashout_amount", amount)
        HarbourSettingsController.refreshSettings(app, null)
        assertTrue(idleUntil { HarbourSettingsController.minimumCashOutAmount == amount.toDouble() })
    }

    private fun openBalance(email: String = "alice@example.com", password: String = "password1", min: String = "200000") {
        // The minimum goes in before the screen starts, so the screen shows the new value.
        minimum(min)
        signIn(email, password)
        val main = start(MainActivity::class.java)
        tap(main, R.id.clBalanceContainer)
        screen = start(BalanceActivity::class.java, nextStarted(main))
    }

    private fun tap(a: Activity, id: Int) = assertTrue(a.findViewById<View>(id).performClick())
    /**
     * Null when the view is not in the layout, which is how the form's absence is detected.
     */
    private fun text(id: Int) = screen.findViewById<TextView>(id)?.text?.toString()
    /**
     * One less than the adapter's count, so rows() == 1 means a count of 2.
     */
    private fun rows() = screen.findViewById<RecyclerView>(R.id.balanceRecyclerView).adapter!!.itemCount - 1
    private fun type(id: Int, value: String) = screen.findViewById<EditText>(id).setText(value)
    private fun error(id: Int) = screen.findViewById<TextInputLayout>(id).error?.toString()
    private fun dialog() = ShadowDialog.getLatestDialog()

    private fun fillForm(amount: String, account: String = "081234567890", name: String = "Alice", email: String = "alice@example.com") {
        type(R.id.amountTextInput, amount); type(R.id.accountTextInput, account)
        type(R.id.nameTextInput, name); type(R.id.emailTextInput, email)
        tap(screen, R.id.submitButton)
    }

    @Test
    fun balanceShowsPrizeMoneyAndCashOuts() {
        openBalance()
        assertTrue(idleUntil { rows() == 1 })
        assertEquals("Rp250.000,00", text(R.id.balanceCountTextView))
        assertEquals("Rp500.000,00", text(R.id.amountTextView))
        tap(screen, R.id.cashOutButton)
        assertTrue(idleUntil { text(R.id.bankRefNoTextView) == "REF-0001" })
        // Upper-casing makes the check ignore the case the status is shown in.
        assertEquals("PAID", text(R.id.statusTextView)?.toUpperCase())
    }

    @Test
    fun cashOutIsSentAndDebited() {
        openBalance()
        tap(screen, R.id.takeMoneyButton)
        assertTrue(idleUntil { screen.findViewById<View>(R.id.submitButton) != null })
        // 200000 meets the default minimum of 200000 and fits within the 250000 balance.
        fillForm("200000")
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The form must be gone and the success text must be shown somewhere on the screen.
        assertTrue(idleUntil { text(R.id.amountTextInput) == null && screen.getString(R.string.text_cash_out_success) in allText() })
        var balance: Double? = null
        app.component.userRepository.getUserProfile(true).subscribe { balance = it.value?.balance }
        // 250000 less the 200000 cashed out leaves 50000.
        assertTrue(idleUntil { balance == 50000.0 })
    }

    private fun allText(): String {
        val out = StringBuilder()
        // A depth-first walk that appends the text of every TextView, one per line.
        fun walk(v: View) { (v as? TextView)?.let { out.append(it.text).append('\n') }; (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).forEach { walk(g.getChildAt(it)) } } }
        walk(screen.window.decorView)
        return out.toString()
    }

    @Test
    fun takeMoneyBelowTheRemoteMinimumStaysOnTheList() {
        openBalance(min = "300000")
        // A minimum of 300000 is above the 250000 balance, so the disclaimer names it and the form
        // never opens.
        assertEquals(screen.getString(R.string.fragment_balance_list_message_disclaimer, "Rp300.000,00"), text(R.id.disclaimerTextView))
        tap(screen, R.id.takeMoneyButton)
        assertEquals(ContextCompat.getColor(screen, R.color.colorNegative), screen.findViewById<TextView>(R.id.disclaimerTextView).currentTextColor)
        assertTrue(screen.findViewById<View>(R.id.submitButton) == null)
    }

    @Test
    fun cashOutFormChecksItsFields() {
        openBalance(min = "100000")
        tap(screen, R.id.takeMoneyButton)
        assertTrue(idleUntil { screen.findViewById<View>(R.id.submitButton) != null })
        // All four fields empty give four errors, compared in field order.
        fillForm("", "", "", "")
        assertEquals(listOf(screen.getString(R.string.fragment_balance_cash_out_form_message_amount_error, "Rp100.000,00"),
                screen.getString(R.string.fragment_balance_cash_out_form_message_account_error),
                screen.getString(R.string.fragment_balance_cash_out_form_message_name_error),
                screen.getString(R.string.fragment_balance_cash_out_form_message_email_error)),
                listOf(R.id.amountInputLayout, R.id.accountInputLayout, R.id.nameInputLayout, R.id.emailInputLayout).map { error(it) })
        // 50000 is under the 100000 minimum; the name is valid, so its layout is left out of the
        // check.
        fillForm("50000", "not-a-phone", "Alice", "not-an-email")
        assertEquals(listOf(screen.getString(R.string.fragment_balance_cash_out_form_message_amount_error, "Rp100.000,00"),
                screen.getString(R.string.fragment_balance_cash_out_form_message_account_error),
                screen.getString(R.string.common_message_error_email_format)),
                listOf(R.id.amountInputLayout, R.id.accountInputLayout, R.id.emailInputLayout).map { error(it) })
    }

    @Test
    fun cashOutAboveTheBalanceShowsTheServersError() {
        openBalance()
        tap(screen, R.id.takeMoneyButton)
        assertTrue(idleUntil { screen.findViewById<View>(R.id.submitButton) != null })
        // 300000 is above the balance but passes the 200000 minimum, so the server is the one to
        // reject it.
        fillForm("300000")
        val confirm = dialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The server's error comes as a framework AlertDialog, which tells it apart from the
        // support confirm dialog.
        assertTrue(idleUntil { dialog() is android.app.AlertDialog })
        assertEquals("Insufficient balance", dialog()!!.findViewById<TextView>(android.R.id.message).text.toString())
        // The form stays open after the rejection.
        assertTrue(screen.findViewById<View>(R.id.submitButton).visibility == View.VISIBLE)
    }
}
