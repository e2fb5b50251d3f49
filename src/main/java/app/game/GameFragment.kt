/*
 * Runs a ten-column card solitaire table whose cards come from a Deck built from the current
 * Attempt's game, and saves progress back to that Attempt through the activity's Realm. onCreate
 * reads settings and screen metrics and builds the deck, then onCreateView binds the views, deals
 * the opening layout and starts a query for other players' open attempts on the same game.
 * Completed same-suit runs fly to the foundations in moveToFoundation, which logs a Move for
 * undoMove and calls saveGame. Status text goes through messageQueue one entry at a time, and
 * inputLocked holds back the delayed refresh cycle while the table is busy or gone.
 */
package app.game

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.obbelix.app.spidermate.MainActivity
import com.obbelix.app.spidermate.R
import io.realm.RealmResults
import io.realm.Sort
import java.util.Date
import kotlin.jvm.internal.Ref
import org.bson.types.ObjectId

class GameFragment : Fragment() {

    /**
     * Screen density, set in onCreate; scales the 50-unit foundation offset and the column spacing
     * into pixels.
     */
    @JvmField var density: Float = 0f
    /**
     * Built in onCreate; addCard takes cards from its front, and its remaining size divided by 10
     * gives the stock count.
     */
    @JvmField var deck: Deck? = null
    companion object {

        /**
         * Child index passed to MainActivity.showCard to bring up the game menu.
         */
        const val CHILD_GAME_MENU = 0
        private const val CHILD_WIN_SCREEN = 2

        // Briefly dims a pressed view
        @JvmStatic
        fun dimOnPress(view: View) {
            // Fades to half opacity over 100 ms, then back to full over another 100 ms, so a press
            // takes 200 ms in all.
            view.animate().alpha(0.5f).setDuration(100L).withEndAction {
                view.animate().alpha(1f).setDuration(100L).start()
            }.start()
        }
    }

    /**
     * Drawable name handed to every CardImageView and updateImage call; onCreate picks it from the
     * settings_card preference.
     */
    @JvmField var cardBack = "ic_card_back"
    /**
     * seconds and moves are copied into the Attempt by saveGame; incrementMoves also shows the
     * moves value on screen.
     */
    @JvmField var seconds = 0
    @JvmField var moves = 0
    /**
     * Each entry groups the Move records of one turn; moveToFoundation appends to the last entry,
     * so at least one entry must exist before a run is cleared.
     */
    @JvmField val moveHistory = ArrayList<Move>()
    /**
     * Rebuilt from attemptResults on each showAttempts call.
     */
    @JvmField val attemptList = ArrayList<Attempt>()
    @JvmField var attempt: Attempt? = null
    @JvmField var attemptsList: RecyclerView? = null
    /**
     * Live result of the asynchronous query in onCreateView; its change listeners are removed in
     * onDestroyView.
     */
    @JvmField var attemptResults: RealmResults<Attempt>? = null
    /**
     * The ten column layouts in on-screen order; dealCards addresses them by index 0 to 9.
     */
    @JvmField var columns: List<LinearLayout> = emptyList()

    /**
     * Set during the deal, on back press, on the win screen and after the view is destroyed;
     * scheduleRefresh does nothing while it is set, and only setInteractive(true) clears it.
     */
    var inputLocked: Boolean = false
    var gameWon = false

    var messageView: TextView? = null
    var starsLeft: ImageView? = null
    var starsRight: ImageView? = null
    private var activity: MainActivity? = null
    @JvmField val pendingMoves = ArrayList<CardImageView>()

    // --- Drag & Hover ---

    @JvmField var attemptAdapter : AttemptAdapter? = null
    /**
     * Overlay that holds the copies of cards flying to a foundation; clearDragState empties it.
     */
    @JvmField var dragArea: ConstraintLayout? = null

    /**
     * Holds the cards being dragged; returnToColumn and hoverOverColumn move it around.
     */
    var highlightLayout: LinearLayout? = null
    var stockLayout: ConstraintLayout? = null
    var cardHeight: Float = 0f
    var marginTopEmpty: Float = 0f
    var marginTopFaceDown: Float = 0f
    var marginTopFaceUp: Float = 0f
    /**
     * The default of 8 is replaced by 8 * density in onCreate.
     */
    var columnSpacing: Float = 8f
    var cardOffsetStep: Float = 0f
    var undoLayout: ConstraintLayout? = null
    var menuLayout: ConstraintLayout? = null
    /**
     * The first entry is the message on screen; addMessage starts a display only when the queue
     * was empty.
     */
    val messageQueue = ArrayList<String>()
    var movesView: TextView? = null
    var timeView: TextView? = null
    var stackSpacing: Float = 0f
    /**
     * Assigned in onCreateView; while it is still null, playSound plays every sound.
     */
    var prefs: SharedPreferences? = null

    // Animates the dragged cards back to the column they came from
    fun returnToColumn(view: View) {
        // The view must sit directly in a column LinearLayout, or this cast throws.
        val column = view.parent as LinearLayout
        highlightLayout?.animate()?.x(column.x)?.setDuration(200L)?.start()
        // Both moves take 200 ms; the drag state is cleared only when the y animation ends.
        highlightLayout?.animate()?.y(view.y)?.setDuration(200L)
            ?.withEndAction { clearDragState(view) }
            ?.start()
    }

    fun clearDragState(field: View) {
        // Empties both overlays first, then restores opacity to the pressed card and, unless it is
        // the bottom card, to every card from it down the column.
        highlightLayout?.removeAllViews()
        dragArea?.removeAllViews()
        val col = (field.parent as? LinearLayout) ?: return
        field.alpha = 1f
        val lastChild = col.children.lastOrNull()
        if (lastChild == field){
            return
        }
        for (child in col.children) {
            if (col.indexOfChild(child) >= col.indexOfChild(field)) {
                child.alpha = 1f
            }
        }
    }

    // Moves a complete run of one suit (king down to ace) from the column to the first empty foundation
    fun moveToFoundation(llColumn: LinearLayout) {

        // A full run is 13 cards, so a shorter column can never hold one.
        if (llColumn.childCount < 13) return

        val lastCard = llColumn.children.last() as CardImageView
        // The run must end in an ace (rank 1) at the bottom of the column.
        if (lastCard.card.rank != 1)  return

        val cardSequence = ArrayList<CardImageView>()
        cardSequence.add(lastCard)

        val lastCardSuit = lastCard.card.suit

        // Iterate from the second last card upward
        for (i in llColumn.children.toList().asReversed()) {
            // Ensure the card is face up, matches the suit, and is one higher in rank
            if (i == lastCard) continue
            if (!(i as CardImageView).faceUp) return
            if (i.card.suit != lastCardSuit) return
            if (i.card.rank != cardSequence.first().card.rank + 1) return
            cardSequence.add(0, i)
            if (cardSequence.size == 13) break
        }

        val targetFoundation = Ref.ObjectRef<ImageView>()
        var foundationId = 0

        // Move target is an empty foundation position or null
        val llFoundations = requireActivity().findViewById<LinearLayout>(R.id.llFoundations)

        // Foundations are scanned in order. A child tagged "space" ends the method before any
        // sound or view change. foundationId counts up to and including the first empty
        // foundation, so if the third one is empty it is 3, and saveGame gets that count.
        for (foundation in llFoundations.children.toList()) {
            if (foundation.tag == "space") {
                return
            }
            foundation as ImageView
            foundationId++
            if (foundation.drawable == null) {
                targetFoundation.element = foundation
                break
            }
        }

        playSound(R.raw.foundation)

        // Each card starts 10 ms after the previous one and lasts 10 ms longer. The first runs 100
        // ms with no delay, and the 13th runs 220 ms after a 120 ms delay.
        var delay = 0L
        var duration: Long = 100
        val cardMoveOffset = 10L
        var newY: Float? = null
        // For example, at density 3 the cards land 150 px above the top of the foundation row.
        val cardOffsetPx = 50 * density

        newY = llFoundations.top - cardOffsetPx
        for (card in cardSequence) {
            // A face-up copy flies in the overlay from the original's spot, and the original is
            // taken out of the column but kept in cardSequence so undoMove can add it back;
            // FoundationLandingTask runs when the y animation ends.
            val movingCardView = CardImageView(requireContext(), card.card, true, cardBack)
            val params = ConstraintLayout.LayoutParams(card.width, card.height)
            movingCardView.layoutParams = params
            movingCardView.x = llColumn.x
            movingCardView.y = card.y
            llColumn.removeView(card)
            dragArea?.addView(movingCardView)
            movingCardView.animate()
                .x(targetFoundation.element!!.x)
                .setDuration(duration)
                .setStartDelay(delay)
                .start()
            movingCardView.animate()
                .y(newY)
                .setDuration(duration)
                .setStartDelay(delay)
                .withEndAction(FoundationLandingTask(movingCardView, targetFoundation.element!!, this, lastCard, foundationId))
                .start()

            delay += cardMoveOffset
            duration += cardMoveOffset

        }

        // Flip card if it exists and is FaceDown
        var autoFlip = false

        // A face-down card uncovered by the removal is turned face up and made draggable; autoFlip
        // records this so undo can turn it back.
        val lastCardView = llColumn.children.lastOrNull() as? CardImageView
        if(lastCardView != null && !lastCardView.faceUp){
            autoFlip = true
            lastCardView.updateImage(cardBack, true)  // Turn the exposed card face up
            lastCardView.setOnTouchListener(DragTouchListener(this))
        }

        // Record the move in the last history entry
        moveHistory.last().moves.add(Move(llColumn, targetFoundation.element!!, cardSequence, autoFlip))

        // Passing the foundation count lets saveGame mark the game won when it reaches 8.
        saveGame(foundationId)

    }

    fun showAttempts() {

        // Rebuilt from scratch so the list always matches the current query results.
        attemptList.clear()
        attemptResults?.let { attemptList.addAll(it) }
        if(attemptList.isEmpty()){
            addMessage("Nobody is playing right now")
        }else{
            // The swap happens only while the message view shows the "Nobody is playing right now"
            // text. The message fades out and the attempts list fades in, each over 300 ms.
            if(messageView?.text?.contains("now") == true) {
                // If attempts move to recyclerView
                if (messageView?.alpha ?: 0f > 0f) messageView?.animate()?.apply {
                    alpha(0f)
                    setDuration(300L)
                    start()
                }
                if (attemptsList?.alpha != 1.0f) attemptsList?.animate()?.apply {
                    alpha(1f)
                    setDuration(300L)
                    start()
                }
            }
        }
    }

    // Slides the dragged cards over the target column
    fun hoverOverColumn(dragView: CardImageView, llColumn: LinearLayout, topView: LinearLayout) {
        val lastView = topView.children.lastOrNull()
        // Targets half a face-up margin above the column's last card. For example, a last card at
        // y 400 with a 60 px margin gives 370, and an empty column gives 0. TaskRunnable runs when
        // the 100 ms move ends.
        val targetY = if (lastView != null) lastView.y - marginTopFaceUp / 2 else 0f
        highlightLayout?.animate()?.x(topView.x)?.setDuration(100L)?.start()
        highlightLayout?.animate()?.y(targetY)?.setDuration(100L)
            ?.withEndAction(app.tasks.TaskRunnable(this, dragView, llColumn, topView, 1))
            ?.start()
    }

    fun addMessage(mssg: String){
        // Later messages wait in the queue until the current one has had its turn.
        messageQueue.add(mssg)
        if(messageQueue.size==1) {
            showNextMessage()
        }
    }

    fun scheduleRefresh() {
        if(inputLocked) return
        // Each call posts its own RefreshRunnable 1 s later on the main thread.
        Handler(Looper.getMainLooper()).postDelayed(RefreshRunnable(
            this
        ), 1000)
    }

    fun setInteractive(interactive: Boolean) {
        // Turns clickability of the menu, undo and stock areas on or off.
        menuLayout?.isClickable = interactive

        undoLayout?.isClickable = interactive
        stockLayout?.isClickable = interactive

        // Unlocking happens only when enabling while locked, and it restarts the refresh cycle.
        if (interactive && inputLocked) {
            inputLocked = false
            scheduleRefresh()
        }
    }

    fun playSound(soundResources: Int){
        // With prefs loaded, a missing sounds_on key counts as off; a new MediaPlayer is created
        // per sound and releases itself on completion.
        if(prefs != null && !prefs!!.getBoolean("sounds_on", false)){
            return
        }
        val sound = MediaPlayer.create(requireContext(), soundResources)
        sound.isLooping = false
        sound.setOnCompletionListener { it.release() }
        sound.start()
    }

    fun handleBack(){
        // Input stays locked whichever screen follows.
        inputLocked = true
        // Status 1 is what saveGame stores once all 8 foundations are filled.
        if(attempt?.status==1) {
            showWinScreen()
        }else{
            (getActivity() as? MainActivity)?.showCard(CHILD_GAME_MENU)

        }
    }

    fun undoMove(move: Move) {

        val movesList = move.moves
        for(i in movesList){
            // The uncovered card is turned back face down before the run is re-added; otherwise
            // the flip would hit the last re-added card.
            if(i.reversed){
                (i.source as? LinearLayout)?.children?.lastOrNull()?.let{
                    (it as? CardImageView)?.updateImage(cardBack, false)  // face up false
                }
            }
            val destination = i.destination as ImageView
            val targetX = destination.x
            // Same spot moveToFoundation flew the cards to, 50 dp above the foundation row, so the
            // cards start from there on the way back.
            val targetY = (destination.parent as LinearLayout).top - 50 * density

            val source = i.source as LinearLayout
            val startX = source.x

            // Cards go back king first through ace, restoring column order. Each starts invisible,
            // and its flight is posted so it runs after layout.
            for (card in i.cards) {
                (i.source as? LinearLayout)?.addView(card)
                card.alpha = 0f
                val animation = CardFlyAnimation(card, this, targetX, targetY, startX)
                card.post(animation)
            }

            // Clear the foundation image
            destination.setImageDrawable(null)

        }

    }

    fun saveGame(foundations: Int){

        // Without a MainActivity there is no Realm to write to.
        if(activity==null) return

        // Local copies are needed because inside apply the names seconds and moves would otherwise
        // refer to the Attempt's own properties.
        val attempt = attempt
        val seconds = seconds
        val moves = moves
        // Stock deals take 10 cards each; for example, 50 cards left gives 5.
        val stocks = deck!!.cards.size / 10

        attempt?.apply {
            this.seconds = seconds
            this.moves = moves
            // A negative count keeps the stored foundation count.
            if (foundations >= 0) this.foundations = foundations
            this.lastMoveDate = Date()
            this.stocks = stocks

            // Eight foundations is a win. The win rate is computed and stored in a synchronous
            // transaction before the async save.
            if (foundations == 8) {
                this.status = 1
                activity!!.realm?.beginTransaction()
                val winRate = MainActivity.calculateWinRate(this)
                this.game?.winRate = winRate
                activity!!.realm?.commitTransaction()
            } else if (this.status != 0) {
                this.status = 0
            }

            // The Attempt is saved asynchronously on every call, win or not.
            activity!!.realm?.executeTransactionAsync(app.listeners.SaveAttemptTransaction(this))
        }
    }

    fun showWinScreen(){

        // Both flags are set before the early returns below, so input stays locked even if the
        // screen cannot be filled.
        gameWon = true
        inputLocked = true

        val mainActivity = getActivity() as? MainActivity ?: return
        val attempt = attempt ?: return
        val game = attempt.game ?: return

        mainActivity.apply {
            findViewById<TextView>(R.id.tvMovesValue).text = attempt.moves.toString()
            findViewById<TextView>(R.id.tvTimeValue).text = StatFormat.formatTime(attempt.seconds)

            // Best time is the lowest positive seconds among this game's won attempts, or 0 when
            // there is none.
            findViewById<TextView>(R.id.tvBestTimeValue1).text = StatFormat.formatTime(
                game.attempts.filter { it.status == 1 && it.seconds > 0 }.minByOrNull { it.seconds }?.seconds ?: 0
            )

            findViewById<TextView>(R.id.tvWins1).text =
                "Wins ${StatFormat.formatPercent(game.winRate)}"

            findViewById<TextView>(R.id.tvGiveUps1).text =
                "Give Ups ${if (game.winRate == 100f) "0%" else StatFormat.formatPercent(if (game.winRate > -1) 100f - game.winRate else -1f)}"

            val imgRoot = findViewById<ImageView>(R.id.ivPieGiveups1)     // root frame
            val imgQ1 = findViewById<ImageView>(R.id.ivPieQ1a)     // Q1 arc (25%)
            val imgQ2 = findViewById<ImageView>(R.id.ivPieQ2a)     // Q2 arc (25%)
            val imgQ3 = findViewById<ImageView>(R.id.ivPieQ3a)     // Q3 arc (25%)
            val imgQ4 = findViewById<ImageView>(R.id.ivPieQ4a)     // Q4 arc (25%)
            val imgOverlapQ1 = findViewById<ImageView>(R.id.ivPieOverlapQ4a)  // Q1 overlapping to Q4

            // Reset rotations
            imgQ1.rotation = 0f
            imgQ2.rotation = 0f
            imgQ3.rotation = 0f
            imgQ4.rotation = 0f

            // Hide everything by default
            imgRoot.visibility = View.GONE
            imgQ1.visibility = View.GONE
            imgQ2.visibility = View.GONE
            imgQ3.visibility = View.GONE
            imgQ4.visibility = View.GONE
            imgOverlapQ1.visibility = View.GONE

            // A win rate of 0 falls through every branch below and shows only the empty frame.
            if (game.winRate > -1f) { // Only show graph if winRate has a value
                imgRoot.visibility = View.VISIBLE

                // The angle is winRate * 3.6 degrees, and each quarter arc covers 90 degrees. The
                // last visible arc is rotated by the angle minus its quarter's start; for example,
                // 40 gives 144 degrees, so Q1 and Q2 show and Q2 is rotated by -36.
                when {
                    game.winRate > 0 && game.winRate <= 25f -> {
                        imgQ1.visibility = View.VISIBLE
                        imgOverlapQ1.visibility = View.VISIBLE
                        imgQ1.rotation = game.winRate * 3.6f - 90
                    }
                    game.winRate > 25f && game.winRate <= 50f -> {
                        imgQ1.visibility = View.VISIBLE
                        imgQ2.visibility = View.VISIBLE
                        imgQ2.rotation = game.winRate * 3.6f - 180
                    }
                    game.winRate > 50f && game.winRate <= 75f -> {
                        imgQ1.visibility = View.VISIBLE
                        imgQ2.visibility = View.VISIBLE
                        imgQ3.visibility = View.VISIBLE
                        imgQ3.rotation = game.winRate * 3.6f - 270
                    }
                    game.winRate > 75f -> {
                        imgQ4.visibility = View.VISIBLE
                        imgQ3.visibility = View.VISIBLE
                        imgQ2.visibility = View.VISIBLE
                        imgQ1.visibility = View.VISIBLE
                        imgQ4.rotation = game.winRate * 3.6f - 360
                    }
                }
            }

            val btnShare = findViewById<Button>(R.id.btnWinShare)
            val tvExit = findViewById<Button>(R.id.btnWinExit)

            // Both buttons are rebound to the current game each time the screen is shown.
            btnShare.setOnClickListener(null)
            tvExit.setOnClickListener(null)

            btnShare.setOnClickListener(
                WinShareClickListener(mainActivity, game)
            )

            tvExit.setOnClickListener(
                MainActivityClickListener(mainActivity)
            )

            (mainActivity).showCard(CHILD_WIN_SCREEN)
        }
    }

    // // // --- LIFECYCLE --- \\ \\
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Registered with this fragment as owner, so the back handler lives only as long as the
        // fragment.
        getActivity()?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed(){handleBack()}
            }
        )
        activity = getActivity() as? MainActivity

        // Card back option 2 selects the alternate back; any other value uses the default.
        val cardBackOption = getActivity()?.getPreferences(Context.MODE_PRIVATE)?.getInt("settings_card",1) ?: 1
        cardBack = if(cardBackOption==2) "card_back_2" else "ic_card_back"

        // attempt must be assigned before onCreate, because the deck is built here from its game's
        // card string.
        val cardSeq = attempt?.game?.cards ?: ""
        deck = Deck(cardSeq)

        // --- SAVE UI METRICS ---
        density = resources.displayMetrics.density
        columnSpacing = 8 * density
        cardHeight = resources.getDimension(R.dimen.card_height)
        marginTopEmpty = resources.getDimension(R.dimen.margin_top_empty)
        marginTopFaceDown = resources.getDimension(R.dimen.margin_top_face_down)
        marginTopFaceUp = resources.getDimension(R.dimen.margin_top_face_up)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_game, container, false).apply {

            // Select stock card back
            findViewById<ImageView>(R.id.ivStock).apply {
                // Stock image follows the card back chosen in onCreate.
                setImageResource(
                    if (cardBack.contains("2")) R.drawable.card_back_2
                    else R.drawable.ic_card_back
                )
            }

            // Cards Columns Init
            columns = listOf(
                findViewById<LinearLayout>(R.id.llCol0),
                findViewById<LinearLayout>(R.id.llCol1),
                findViewById<LinearLayout>(R.id.llCol2),
                findViewById<LinearLayout>(R.id.llCol3),
                findViewById<LinearLayout>(R.id.llCol4),
                findViewById<LinearLayout>(R.id.llCol5),
                findViewById<LinearLayout>(R.id.llCol6),
                findViewById<LinearLayout>(R.id.llCol7),
                findViewById<LinearLayout>(R.id.llCol8),
                findViewById<LinearLayout>(R.id.llCol9)
            )
            movesView = findViewById<TextView>(R.id.tvMoves)
            timeView = findViewById<TextView>(R.id.tvTime)
            stockLayout = findViewById<ConstraintLayout>(R.id.clStock)
            dragArea = findViewById<ConstraintLayout>(R.id.clDragArea)
            undoLayout = findViewById<ConstraintLayout>(R.id.clUndo)
            menuLayout = findViewById<ConstraintLayout>(R.id.clMenu)
            messageView = findViewById<TextView>(R.id.tvMssg)
            starsLeft = findViewById<ImageView>(R.id.ivStarsLeft)
            starsRight = findViewById<ImageView>(R.id.ivStarsRight)
            val clockTimer = findViewById<ConstraintLayout>(R.id.clTimer)
            val clockMoves = findViewById<ConstraintLayout>(R.id.clMoves)

            // Settings
            prefs = getActivity()?.getPreferences(Context.MODE_PRIVATE)
            // Background options 1 to 3 set color and texture; other values keep the layout's own.
            val selectedBG = prefs?.getInt("settings_bg",1) ?: 1

            val clRoot = findViewById<ConstraintLayout>(R.id.clRoot)
            val ivBGTexture = findViewById<ImageView>(R.id.ivBGTexture)

            when  (selectedBG){
                1->{ clRoot.setBackgroundColor(resources.getColor(R.color.bg_1, null)); ivBGTexture.setImageResource(R.drawable.bg_grey)}
                2->{ clRoot.setBackgroundColor(resources.getColor(R.color.bg_2, null)); ivBGTexture.setImageResource(R.drawable.bg_red)}
                3->{ clRoot.setBackgroundColor(resources.getColor(R.color.bg_3, null)); ivBGTexture.setImageResource(R.drawable.bg_green)}
            }

            val isTimerOn = prefs?.getBoolean("timer_on", true) ?: true
            val isMovesOn = prefs?.getBoolean("moves_on", true) ?: true

            // With both counters off, both become INVISIBLE and keep their space; with only one
            // off, it becomes GONE and the other can take its place.
            if (!isTimerOn || !isMovesOn){
                if(!isTimerOn && !isMovesOn) { // not timer and not moves
                    clockTimer?.visibility = View.INVISIBLE
                    clockMoves?.visibility = View.INVISIBLE
                }else if(!isTimerOn){  // not timer
                    clockTimer?.visibility = View.GONE
                }else{
                    clockMoves?.visibility = View.GONE
                }
            }

        }

        // Cards start 40 ms apart; with 54 cards, the last one starts at 2120 ms.
        dealCards(40)

        inputLocked = true
        stockLayout?.setOnClickListener(StockClickListener(this))
        undoLayout?.setOnClickListener(ActionClickListener(ActionClickListener.UNDO, this))
        menuLayout?.setOnClickListener(ClickActionListener(0, this))

        // Must come after the listeners are set, since setOnClickListener makes a view clickable
        // again.
        setInteractive(false)

        attemptsList = rootView.findViewById<RecyclerView>(R.id.rvAttempts)
        var results: RealmResults<Attempt>? = null
        // Open attempts (status 0) by other players on this game, at most 10, ordered by
        // foundation count from high to low; the game id is rebuilt from its hex form for the
        // query.
        val thisGame = if (activity != null) attempt?.game else null
        thisGame?.let {
            results = activity?.realm?.where(Attempt::class.java)
                ?.equalTo("status", 0)
                ?.equalTo("game._id", ObjectId(thisGame._id.toHexString()))
                ?.notEqualTo("player.userId", activity?.player?.userId)
                ?.sort("foundations", Sort.DESCENDING)
                ?.limit(10L)
                ?.findAllAsync()
        }
        attemptResults = results
        attemptResults?.addChangeListener(PlayingAttemptsListener(this))

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Locks input so no further refresh is scheduled after the view is gone.
        inputLocked = true
        attemptResults?.removeAllChangeListeners()
    }

    fun incrementMoves(){
        moves++
        movesView?.text = (moves).toString()
    }

    fun updateStockCount(stock: Boolean) {

        // With stock false the count is remaining deck size divided by 10; at 0 the stock is
        // hidden by opacity and its text is left unchanged.
        val count = if(!stock) deck!!.cards.size / 10 else 5

        if(count == 0){
            stockLayout?.alpha = 0f
        }else{
            stockLayout?.alpha = 1f
            // Text count
            val tvStock = requireActivity().findViewById<TextView>(R.id.tvStock)
            tvStock?.text = count.toString()
        }
    }

    fun showNextMessage() {

        if(messageQueue.isEmpty()) return
        // The message stays in the queue; it is only displayed here, and the next one follows from
        // NextMessageRunnable 3 s later.
        val mssg = messageQueue.first()
        messageView?.text = mssg

        // A message containing "won" plays the crowd sound and restarts both star animations from
        // frame 1.
        if(mssg.contains("won")){
            playSound(R.raw.win_crowd)
            // Set stars visible
            starsLeft?.visibility = View.VISIBLE
            starsRight?.visibility = View.VISIBLE

            // Restart star animations
            val animLeft = starsLeft?.drawable as? AnimationDrawable
            animLeft?.apply {
                stop()
                selectDrawable(1)
                start()
            }

            val animRight = starsRight?.drawable as? AnimationDrawable
            animRight?.apply {
                stop()
                selectDrawable(1)
                start()
            }
        }

        // From hidden, the message fades in over 300 ms and the attempts list dims to 0.3.
        // Otherwise it is reset to invisible and fades in over 1 s, so each new message is visibly
        // replaced.
        if (messageView?.alpha == 0f) {
            messageView?.animate()?.apply {
                alpha(1f)
                setDuration(300L)
                start()
            }

            attemptsList?.animate()?.apply {
                alpha(0.3f)
                setDuration(300L)
                start()
            }

        } else {
            messageView?.alpha = 0f
            messageView?.animate()
                ?.alpha(1f)
                ?.setDuration(1000)
                ?.start()
        }

        Handler(Looper.getMainLooper()).postDelayed(
            NextMessageRunnable(
                this
            ), 3000)
    }

    fun dealCards(delay: Long){

        var totalDelay = 0L
        var cardDelay = delay
        playSound(R.raw.flip)

        // Deals six rows across the ten columns, stopping after column 3 of the last row: 54 cards
        // in all. Columns 0 to 3 get 6 cards and columns 4 to 9 get 5, and only each column's last
        // card is face up. The deck must hold at least 54 cards.
        for (s in 0..5){
            for (c in 0..9) {
                addCard(s == 5 || (s == 4 && c > 3), columns[c], totalDelay)
                totalDelay += cardDelay
                if (c == 3 && s == 5) break
            }
        }

    }

    fun addCard(faceUp: Boolean, llTarget: LinearLayout, delay: Long){

        // Takes the deck's first card; an empty deck throws here.
        val card = deck!!.cards.removeFirst()

        // Create the card view
        val movingCardView = CardImageView(requireContext(), card, faceUp, cardBack)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            cardHeight.toInt()
        )

        // The gap above a card depends on what it covers: the empty-column margin, or the face-up
        // or face-down margin of the card before it.
        if(llTarget.childCount==0) {
            layoutParams.topMargin = marginTopEmpty.toInt()
        }else{

            val prevChild = llTarget.children.last() as CardImageView
            val prevUp = prevChild.faceUp

            if(prevUp){
                layoutParams.topMargin = marginTopFaceUp.toInt()
            }else{
                layoutParams.topMargin = marginTopFaceDown.toInt()
            }

        }

        movingCardView.layoutParams = layoutParams

        // Add the card view to the target column
        llTarget.addView(movingCardView)
        // Only face-up cards can be dragged.
        if (faceUp) movingCardView.setOnTouchListener(DragTouchListener(this))

        // Start hidden and post the animation so the view is measured first
        movingCardView.alpha = 0f
        movingCardView.post(CardMoveRunnable(this, movingCardView, llTarget, delay))

    }

}
