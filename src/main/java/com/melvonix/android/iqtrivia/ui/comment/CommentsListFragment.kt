/*
 * Shows a game's comments in a bottom-anchored list and lets the user post new ones. onCreate
 * looks up the game from the UUID argument, and onViewCreated wires up the list, the send button
 * and the input length limit. onStart subscribes to incoming comments and starts a repeating timer
 * that zeroes the sent counter every ten seconds; onStop cancels that timer. sendMessage refuses
 * once the counter reaches three, then zips a banned-word check with a random send decision and
 * passes both to closures that receive the create-comment action. beginChat and endChat show and
 * hide the input area.
 */
package com.melvonix.android.iqtrivia.ui.comment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.FloatingActionButton
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import com.melvonix.android.framework.extensions.UTCStringWithFormat
import com.melvonix.android.framework.harbour.settings.HarbourSettingsController
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.ChatManager
import com.melvonix.android.iqtrivia.data.gameCommentMessageMaximumCharacterCount
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.CommentRequest
import com.melvonix.android.iqtrivia.data.models.Game
import com.melvonix.android.iqtrivia.extensions.afterTextChanged
import com.melvonix.android.iqtrivia.ui.base.VipLiveBaseFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_comments_list_recyclerview.*
import java.util.Date
import java.util.UUID
import javax.inject.Inject

class CommentsListFragment : VipLiveBaseFragment() {

    companion object {
        const val ARG_BELONGS_TO_GAME_UUID = "Comment.gameUuid"
        /**
         * A null gameUuid is stored as a null argument, and onCreate then leaves game null.
         */
        fun newInstance(gameUuid: UUID? = null) = CommentsListFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_BELONGS_TO_GAME_UUID, gameUuid)
            }
        }

        private const val TAG = "CommentsListFragment"

        /**
         * In milliseconds, so the sent counter is cleared every 10 seconds.
         */
        private const val SPAM_COUNTER_RESET_INTERVAL = 10000L
    }

    @Inject
    lateinit var dataManager: IDataManager

    lateinit var chatFilterManager: ChatManager

    private lateinit var rvComments: RecyclerView
    private lateinit var fabScrollToLastMessage: FloatingActionButton
    /**
     * Counts send attempts since the last reset; isSpam compares it against 3.
     */
    private var mCommentsSentCounter = 0

    private lateinit var commentsAdapter: CommentsRecyclerViewAdapter

    private var game: Game? = null

    val mHandler = Handler()

    // Periodically resets the sent-message counter used for spam detection
    private val mSpamCounterResetRunnable = object : Runnable {
        override fun run() {
            mCommentsSentCounter = 0

            // Reposting itself keeps the reset repeating until onStop removes the callback.
            mHandler.postDelayed(this, SPAM_COUNTER_RESET_INTERVAL)
        }
    }

    override fun onAttach(context: Context?) {
        // Injection has to happen by this point because onCreate already reads dataManager.
        fragmentComponent?.inject(this)

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val gameUuid = arguments?.getSerializable(ARG_BELONGS_TO_GAME_UUID) as? UUID
        gameUuid?.let {
            game = dataManager.gameRepository.getGame(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Rebuilt each time the view is created. It needs a live context, so the `!!` throws if
        // the fragment is detached.
        chatFilterManager = ChatManager(context!!)
        return inflater.inflate(R.layout.fragment_comments_list_recyclerview, container, false)
    }

    override fun onStart() {
        super.onStart()
        addToSubscription(dataManager.gameRepository.observeComments()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ comment ->
                    if (isLastItemVisible()) {
                        hideScrollToLastButton()
                        scrollToLastMessage()
                    } else showScrollToLastButton()
                    commentsAdapter.addToComments(comment)
                }, {
                    it.printStackTrace()
                })
        )

        // The first reset comes 10 s after each start, not immediately.
        mHandler.postDelayed(mSpamCounterResetRunnable, SPAM_COUNTER_RESET_INTERVAL)
    }

    override fun onStop() {
        super.onStop()

        mHandler.removeCallbacks(mSpamCounterResetRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fabScrollToLastMessage = view.findViewById(R.id.unReadMessagesButton)

        rvComments = view.findViewById(R.id.commentsRecyclerView)

        view.findViewById<ImageButton>(R.id.btnSendMessage).setOnClickListener { sendMessage() }
        fabScrollToLastMessage.setOnClickListener { scrollToLastMessage() }

        setupCommentsRecylerview()

        // -1 means no limit is configured; any other value caps the input with a LengthFilter of
        // that many characters.
        HarbourSettingsController.gameCommentMessageMaximumCharacterCount.takeIf { it != -1 }?.apply {
            view.findViewById<EditText>(R.id.messageEditText).let {
                it.filters = arrayOf(InputFilter.LengthFilter(this))
            }
        }

        // Whitespace-only text enables the button, but sendMessage later discards blank messages.
        view.findViewById<EditText>(R.id.messageEditText).afterTextChanged { message ->
            view.findViewById<ImageButton>(R.id.btnSendMessage).isEnabled = message.toString().isNotEmpty()
        }
    }

    private fun setupCommentsRecylerview() {
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // Keeps the content anchored at the bottom, so short lists sit next to the input like a
        // chat.
        layoutManager.stackFromEnd = true

        rvComments.layoutManager = layoutManager

        commentsAdapter = CommentsRecyclerViewAdapter(dataManager)
        rvComments.adapter = commentsAdapter
    }

    private fun scrollToLastMessage() {
        hideScrollToLastButton()
        // Posting defers the scroll until pending layout and adapter changes are applied, so
        // itemCount includes a comment added right after this call.
        rvComments.post {
            if (commentsAdapter.itemCount > 0) {
                rvComments.layoutManager!!.smoothScrollToPosition(
                        rvComments,
                        null,
                        commentsAdapter.itemCount - 1
                )
            }
        }
    }

    private fun isLastItemVisible(): Boolean {
        val last = (rvComments.layoutManager as LinearLayoutManager)
                .findLastCompletelyVisibleItemPosition()
        // For example, with 10 items and last = 9 the result is true, and with last = 8 it is
        // false. An empty adapter gives -1 >= -1, which is true.
        if (last >= commentsAdapter.itemCount - 1)
            return true
        return false
    }

    private fun sendMessage() {
        hideSoftInput()
        if (isSpam()) {
            // With the counter at 3, for example after three sends inside one 10 s window, every
            // further attempt shows this dialog until the reset runnable runs.
            showSimpleDialog(null, getString(R.string.fragment_comments_spam_dialog_description), R.string.apt__button_dismiss)
            return
        }

        // Incremented before the blank check, so empty attempts also count toward the limit.
        mCommentsSentCounter++

        val message = messageEditText.text.toString().let { if (it.isBlank()) null else it }
        if (message != null) {
            messageEditText.text.clear()
            val uuid = UUID.randomUUID()

            // Profile fields are nullable, so a missing profile sends a null name and photo.
            val commentSubmission = CommentRequest(message, uuid,
                    name = dataManager.userRepository.getUserProfile()?.name,
                    photoUrl = dataManager.userRepository.getUserProfile()?.photoUrlString,
                    createdAtString = Date().UTCStringWithFormat("yyyy-MM-dd HH:mm:ss"))

            // The comment is created whatever the filters decide; allowed only controls
            // sendToServer.
            val createGameCommentSubscriptionAction = { allowed: Boolean ->
                addToSubscription(dataManager.gameRepository.createComment(commentSubmission, sendToServer = allowed).subscribe({
                }, {
                    it.printStackTrace()
                }))
            }

            // zip pairs one emission from each source. Both are subscribed on the computation
            // scheduler, and the result is delivered on the main thread.
            addToSubscription(Observable.zip(chatFilterManager.containBannedWord(message), chatFilterManager.randomizeShouldSendMessageToServer(), CommentsListFragmentSendMessageDisposableClosure).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CommentsListFragmentSendMessageDisposableClosure2(createGameCommentSubscriptionAction),
                            CommentsListFragmentSendMessageDisposableClosure3(createGameCommentSubscriptionAction))
            )
        }
    }

    private fun isSpam() = mCommentsSentCounter >= 3

    /**
     * Uses synthetic view properties, so it must be called only after the view exists.
     */
    fun beginChat() {
        chatViewGroup.visibility = View.VISIBLE
        btnSendMessage.isEnabled = messageEditText.text.toString().isNotEmpty()
        messageEditText.requestFocus()
        toggleSoftInput()

        scrollToLastMessage()
    }

    fun endChat(scrollToMostRecent: Boolean = false) {
        hideSoftInput()
        messageEditText.clearFocus()

        // Scrolling is requested before the input area is hidden, and the posted scroll runs after
        // the visibility change.
        if (scrollToMostRecent)
            scrollToLastMessage()

        chatViewGroup.visibility = View.GONE
    }

    private fun showScrollToLastButton() {
        fabScrollToLastMessage.show()
    }

    private fun hideScrollToLastButton() {
        fabScrollToLastMessage.hide()
    }
}
