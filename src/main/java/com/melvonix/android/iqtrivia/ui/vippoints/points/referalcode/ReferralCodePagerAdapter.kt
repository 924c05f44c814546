/*
 * Supplies the two pages of the referral pager. Page 0 shows the user's own code, which is the
 * username, and copies it to the clipboard on tap. Page 1 shows either the parent's name or a
 * button that runs referralCodeClick. Each page View is added to the container and returned as its
 * own key object, which isViewFromObject matches by identity. The constructor values are read only
 * when a page is built, so a new parent name appears only on pages built by a new adapter.
 */
package com.melvonix.android.iqtrivia.ui.vippoints.points.referalcode

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.melvonix.android.iqtrivia.R

class ReferralCodePagerAdapter (val username: String, val parentName: String ?, private val referralCodeClick: () -> Unit) : PagerAdapter() {
    /**
     * Holds each live page keyed by its position; instantiateItem adds to it and destroyItem
     * removes from it.
     */
    private var views = SparseArray<View>()

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The key object is the View that instantiateItem returned, so this cast holds.
        val view: View = `object` as View
        (container as ViewPager).removeView(view)
        views.remove(position)
        // This cast, like the one in isViewFromObject, needs both page layouts to have a
        // LinearLayout root.
        container.removeView(`object` as LinearLayout)
    }

    /**
     * The count is fixed at 2, so every position other than 0 gets the enter-code page.
     */
    override fun getCount(): Int = 2

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View
        if (position == 0) {
            view = LayoutInflater.from(container.context)
                    .inflate(R.layout.item_referral_code_my_code, container, false)
            val tvReferralName = view.findViewById<TextView>(R.id.tvReferralName)
            val tvCodeCopy = view.findViewById<TextView>(R.id.tvCopyCode)
            tvReferralName.text = username
            tvCodeCopy.setOnClickListener {
                val clipboard =  container.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The copied text is the username, the same value shown as the user's code.
                val clip = ClipData.newPlainText(container.context.getString(R.string.text_add_referral_code_to_clipboard), username)
                clipboard.setPrimaryClip(clip);
                var toast = Toast.makeText(container.context, container.context.getString(R.string.text_saved_referral_to_clipboard), Toast.LENGTH_SHORT)
                toast.show()
            }
            (container as ViewPager).addView(view)
            views.put(position,view)
        } else {
            view = LayoutInflater.from(container.context)
                    .inflate(R.layout.item_referral_code_enter_code, container, false)

            val btnReferralCode = view.findViewById<Button>(R.id.btnReferralCode)
            val tvParentName = view.findViewById<TextView>(R.id.tvParentName)
            // A non-null parentName means a referrer is already set, so the name is shown and the
            // button is hidden; otherwise only the button is shown.
            if (parentName != null) {
                tvParentName.visibility = View.VISIBLE
                btnReferralCode.visibility = View.GONE
                tvParentName.text = parentName
            } else {
                btnReferralCode.visibility = View.VISIBLE
                tvParentName.visibility = View.GONE
                btnReferralCode.setOnClickListener {
                    referralCodeClick()
                }
            }
            (container as ViewPager).addView(view)
            views.put(position,view)
        }
        return view
    }

    /*
     * Determines whether a page View is associated with a specific key object
     * as returned by instantiateItem(ViewGroup, int). This method is required
     * for a PagerAdapter to function properly.*/
    override fun isViewFromObject(view: View, `object`: Any) = view === `object` as LinearLayout
}
