/*
 * Hosts the screen where a user connects a Facebook account for points and sees a list of
 * missions. onCreate injects the presenter before super.onCreate, builds the layout, then attaches
 * itself as the view. The presenter then pushes missions into the adapter. On a connect tap it
 * either links at once or starts a Facebook login through loginFacebook. Login results return
 * through onActivityResult to the presenter's callback manager. Its registered callback completes
 * the link, after which a toast appears and the points screen opens.
 */
package com.melvonix.android.iqtrivia.ui.vippoints.linkfacebookpoints

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentTransaction
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import com.melvonix.android.iqtrivia.Constants
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.Mission
import com.melvonix.android.iqtrivia.ui.base.BaseMvpActivity
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.vippoints.points.AboutVipoinFragment
import com.melvonix.android.iqtrivia.ui.vippoints.points.PointsActivity
import com.facebook.login.LoginManager

import javax.inject.Inject

import org.jetbrains.anko.startActivity

class LinkFacebookPointsActivity : BaseMvpActivity(), LinkFacebookPointsContracts.View {
    /**
     * Built with the activity and attached to the list in setupMissionsRecyclerView; showMissions
     * only refreshes its data.
     */
    val adapter = MissionsAdapter()


    @Inject
    lateinit var mPresenter: LinkFacebookPointsContracts.Presenter<LinkFacebookPointsContracts.View>

    override fun showLinkSuccess() {
        val toast = Toast.makeText(this, "Congratulation, You have been granted 300 pts", Toast.LENGTH_LONG)
        toast.show()
    }

    override fun openPointsScreen() {
        startActivity<PointsActivity>()
    }

    override fun showMissions(missions: ArrayList<Mission>) {
        adapter.refreshMissions(missions)
    }

    override fun loginFacebook() {
        LoginManager.getInstance().logInWithReadPermissions(this, Constants.FACEBOOK_PERMISSIONS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forwarding, the Facebook login result never reaches the callback the
        // presenter registered, and no link request is sent.
        mPresenter.getFacebookCallbackManager().onActivityResult(requestCode, resultCode, data)
    }

    override fun getPresenter(): BasePresenter<*> {
        return mPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected first so mPresenter is initialised before setupLayout and onAttachView use it;
        // if activityComponent is null nothing is injected, and the first read of the lateinit
        // field throws.
        activityComponent?.inject(this)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_link_facebook_points)
        setupLayout()
        // Attaching last means the widgets and adapter already exist when the presenter starts
        // loading missions and can call back into this view.
        mPresenter.onAttachView(this)
    }

    private fun setupLayout() {
        setupToolbar()
        setupMissionsRecyclerView()
        findViewById<LinearLayout>(R.id.llConnectToFacebook).setOnClickListener {
            mPresenter.onConnectToFaceBookClick()
        }

    }

    private fun setupMissionsRecyclerView() {
        val rvMissions = findViewById<RecyclerView>(R.id.rvPointsMissions)
        rvMissions.adapter = adapter
        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvPointsMissions).layoutManager = linearLayoutManager

        val dividerItemDecoration = DividerItemDecoration(this,
                linearLayoutManager.orientation)
        // The divider takes the layout manager's default vertical orientation, so each row is
        // separated by a horizontal line.
        findViewById<RecyclerView>(R.id.rvPointsMissions).addItemDecoration(dividerItemDecoration)
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)

        findViewById<ImageView>(R.id.ivBackButton).setOnClickListener {
            onBackPressed()
        }

        findViewById<ImageView>(R.id.ivVipoinInfo).setOnClickListener {
            openAboutVipoinPopup()
        }
    }

    private fun openAboutVipoinPopup() {

        // add, unlike replace, keeps this screen's content beneath the popup, and the back-stack
        // entry lets the back button close just the popup.
        supportFragmentManager
                .beginTransaction()
                .add(R.id.fragmentContainer, AboutVipoinFragment.newInstance())
                .addToBackStack(null)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit()
    }

    override fun handleExtras(extras: Bundle) {
    }

}
