/*
 * Lists the modes for one planeId, shows a chosen mode's detail in a dialog and sends that mode to
 * the connected BLE device. onCreate reads the extras, composes Page and requests the list. Page
 * copies that list into modeList. A row tap (ModeClickAction) sets clickedModeIndex, opens the
 * dialog and requests the detail, which ShowDeviceInfoDialog copies into detail. Between onResume
 * and onPause a characteristic listener waits for one exact reply. It then saves the detail's
 * code_model under the clicked mode's plane_code, closes this screen and DeviceActivity, and asks
 * MainActivity to reconnect. clickedModeIndex and showingDialog are set only during composition.
 */
package com.telreno.control

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.telreno.control.entity.Mode
import com.telreno.control.entity.ModeDetail
import com.telreno.control.ui.theme.AppTabTitleTextStyle
import com.telreno.control.ui.theme.ReflexTheme
import com.telreno.control.ui.theme.WidgetExtraNormalTextStyle
import com.telreno.control.ui.theme.WidgetListNormalTextStyle
import com.telreno.control.ui.theme.WidgetTitleSmallTextStyle
import com.telreno.control.util.SPUtils
import com.telreno.control.util.ToastUtils
import com.telreno.control.viewmodel.ModeDetailViewModel
import com.telreno.control.viewmodel.ModeListViewModel

class SelectModelAct : BaseActivity() {
    /**
     * Read from the planeType extra in onCreate; it stays 1 when the extra is absent.
     */
    private var planeType = 1
    /**
     * Set from the planeId extra in onCreate; reading it before then throws, because it is
     * lateinit.
     */
    private lateinit var planeId: String
    /**
     * Created with its constructor and held by this activity; onCreate asks it for the list and
     * Page observes its content.
     */
    private val modesListViewModel: ModeListViewModel = ModeListViewModel()
    /**
     * The body is posted with runOnUiThread because it changes Compose state, shows a toast and
     * finishes activities. Only a notified value equal to the exact string below is acted on;
     * every other value is ignored, and the second argument is unused.
     */
    private val characteristicChangedCallback =
        CharacteristicChangedCallback { s, _ ->
            runOnUiThread {
                // On this reply the steps run in order: close the dialog, report success, store
                // the chosen model, then finish the screens.
                if (s == "0202B3004B") {
                    showingDialog.value = false
                    ToastUtils.showShort(getString(R.string.saved_succeed))
                    // The key is the plane_code of the last tapped row, so clickedModeIndex must
                    // still point at that row. The value is the loaded detail's code_model, and
                    // the non-null assertion throws if data or code_model is null.
                    SPUtils.putString(
                        modeList[clickedModeIndex.value].plane_code,
                        detail.data?.code_model!!
                    )
                    finish()
                    //关闭设备页面，延迟后由主页面重新连接设备
                    App.getInstance().getActivityByName("DeviceActivity")?.finish()
                    // The reconnect runs 500 ms later on the main looper. MainActivity is looked
                    // up by name at that moment, and the as? cast skips the call when no matching
                    // MainActivity is found.
                    Handler(Looper.getMainLooper()).postDelayed({
                        (App.getInstance().getActivityByName("MainActivity") as? MainActivity)?.connectDevice()
                    }, 500)

                }
            }
        }

    /**
     * Snapshot list read by DeviceList and the dialog. Page clears and refills it on every
     * recomposition, so any other change to it is overwritten.
     */
    val modeList = mutableStateListOf<Mode>()
    /**
     * Public so ModeClickAction can request a detail; ShowDeviceInfoDialog observes its content.
     */
    val modeDetailViewModel = ModeDetailViewModel()

    /**
     * Latest detail, assigned whenever ShowDeviceInfoDialog composes; the characteristic listener
     * reads its code_model when the save reply arrives.
     */
    private lateinit var detail: ModeDetail

    /**
     * Index into modeList of the last tapped row, written by ModeClickAction. It is created by
     * remember inside Page's Scaffold body, so any access before that first composition throws.
     */
    lateinit var clickedModeIndex: MutableState<Int>

    /**
     * Controls the detail dialog: ModeClickAction sets it to true, and both a dismiss and the save
     * reply set it to false.
     */
    lateinit var showingDialog: MutableState<Boolean>

    /** The device screen below this one; its modulusMode is the connected device's model. */
    private val device: DeviceActivity?
        get() = App.getInstance().getActivityByName("DeviceActivity") as? DeviceActivity

    /**
     * The !! on the planeId extra throws if the screen is started without it. The list request is
     * sent last, and Page shows an empty list until the view model's content holds data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        planeId = intent.getStringExtra("planeId")!!
        planeType = intent.getIntExtra("planeType", 1)
        setContent {
            ReflexTheme {
                Page()
            }
        }
        registerCallback()

        modesListViewModel.getModeList(planeId, this)
    }

    /**
     * This listener only shows a toast when the connection drops. Unlike the characteristic
     * listener, it is not removed in onPause.
     */
    private fun registerCallback() {
        ECBLE.onBLEConnectionStateChange { connectState ->
            if (!connectState) {
                showToast(getString(R.string.bluetooth_is_disconnected))
            }
        }
    }

    /**
     * The characteristic listener is attached only while this screen is resumed.
     */
    override fun onResume() {
        super.onResume()
        ECBLE.onBLECharacteristicValueChange(characteristicChangedCallback)
    }

    override fun onPause() {
        super.onPause()
        // Passing null clears the listener, so a reply that arrives while this screen is paused is
        // not handled here.
        ECBLE.onBLECharacteristicValueChange(null)
    }


    /**
     * Builds the screen: a title bar, the mode list in a rounded card, and the detail dialog. Each
     * recomposition copies the observed list into modeList with clear then addAll; a null state or
     * null data leaves the list empty.
     */
    @Composable
    fun Page() {


        // observeAsState gives null until the LiveData holds a value.
        val modeListState by modesListViewModel.content.observeAsState()
        modeList.clear()
        modeListState?.let {
            it.data?.let { models ->
                modeList.addAll(models)
            }
        }

        // remember returns the same MutableState on every recomposition, so assigning the field
        // again each time still leaves one shared state.
        showingDialog = remember {
            mutableStateOf(false)
        }

        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colors.background
        ) {
            Scaffold(
                topBar = {
                        Surface(
                            color = MaterialTheme.colors.primary,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(80.dp)
                        ) {
                            ConstraintLayout(
                                modifier = Modifier.fillMaxSize()
                            ) {
                                val (tvAbout, tvSearch) = createRefs()

                                Text(
                                    text = stringResource(id = R.string.modulus_about),
                                    style = AppTabTitleTextStyle,
                                    fontSize = (Dp(30f).value / 0.8f).sp,
                                    modifier = Modifier
                                        .constrainAs(tvAbout) {
                                            // Pins the title to the parent's top-start corner.
                                            ParentLinkConstraints(this)
                                        }
                                        .wrapContentSize()
                                        .padding(start = 20.dp)
                                )

                                Text(
                                    text = stringResource(id = R.string.choose_modulus),
                                    style = WidgetListNormalTextStyle,
                                    modifier = Modifier
                                        .constrainAs(tvSearch) {
                                            // Places the subtitle under the title, start-aligned
                                            // with it, and links its bottom to the parent's
                                            // bottom.
                                            TextNameConstraints(tvAbout)(this)
                                        }
                                        .wrapContentSize()
                                        .padding(top = 10.dp)
                                )
                            }
                        }
                }) {
                // Starts at 0, so before any tap it points at the first row.
                clickedModeIndex = remember {
                    mutableStateOf(0)
                }

                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(it)
                ) {
                    ConstraintLayout(
                        modifier = Modifier
                            .background(MaterialTheme.colors.background)
                            .fillMaxSize()
                    ) {
                        val (rvDeviceList) = createRefs()

                        // The list card is linked to all four parent edges; fillToConstraints
                        // sizes it to the space between them, inside 8dp of padding.
                        Surface(
                            color = MaterialTheme.colors.primary,
                            modifier = Modifier
                                .padding(8.dp)
                                .constrainAs(rvDeviceList) {
                                    top.linkTo(parent.top)
                                    start.linkTo(parent.start)
                                    bottom.linkTo(parent.bottom)
                                    end.linkTo(parent.end)
                                    width = Dimension.fillToConstraints
                                    height = Dimension.fillToConstraints
                                },
                            shape = RoundedCornerShape(5.dp)
                        ) {
                            DeviceList()
                        }
                    }
                }

                // Composed on every pass, but it shows nothing unless showingDialog is true and
                // modeList has rows.
                ShowDeviceInfoDialog(showingDialog)
            }
        }

    }

    @Composable
    fun DeviceList() {

        LazyColumn(
            contentPadding = PaddingValues(bottom = 16.dp)
        ) {
            items(modeList.size) { index ->
                val mode = modeList[index]
                // The non-null assertion on device throws if no device is set when the list is
                // drawn. Only the row whose plane_code matches the device's current mode gets the
                // "selected" label; the name ends at that label, or else at the row's end.
                val isCurrent = device!!.modulusMode == mode.plane_code

                Box(modifier = Modifier.fillMaxWidth()) {
                    ConstraintLayout(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 3.dp)
                            .height(45.dp)
                            .wrapContentHeight()
                            .clickable(onClick = ModeClickAction(this@SelectModelAct, index, mode))
                    ) {
                        val (ivAvatar, ivModulusModeChecked, tvModulusName) = createRefs()

                        Image(
                            painter = painterResource(R.drawable.ic_airplane),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 5.dp)
                                .constrainAs(ivAvatar) {
                                    start.linkTo(parent.start)
                                }
                                .size(35.dp),
                            contentScale = ContentScale.FillBounds,
                        )

                        Text(
                            text = mode.plane_name,
                            style = WidgetListNormalTextStyle,
                            lineHeight = 20.sp,
                            modifier =
                            Modifier
                                .padding(start = 14.dp)
                                .constrainAs(
                                    tvModulusName
                                ) {
                                    start.linkTo(ivAvatar.end)
                                    end.linkTo(if (isCurrent) ivModulusModeChecked.start else parent.end)
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                    centerVerticallyTo(parent)
                                    width = Dimension.fillToConstraints
                                }
                        )

                        if (isCurrent) {

                            Text(
                                stringResource(id = R.string.currently_selected),
                                style = TextStyle(color = MaterialTheme.colors.error),
                                modifier = Modifier
                                    .constrainAs(ivModulusModeChecked) {
                                        end.linkTo(parent.end)
                                    }
                                    .padding(end = 5.dp)
                            )
                        }

                        // Draws a separator under every row except the last: with 3 rows, indices
                        // 0 and 1 get one and index 2 does not. The 44dp top padding inside the
                        // 45dp row places the 1dp line at the bottom of the row.
                        if (modeList.size - 1 != index)
                            Box(
                                modifier = Modifier
                                    .padding(top = 44.dp, end = 8.dp)
                                    .fillMaxWidth(1.0f)
                                    .padding(start = 5.dp, end = 5.dp)
                                    .height(1.dp)
                                    .background(MaterialTheme.colors.surface)
                                    .constrainAs(createRef()) {
                                        start.linkTo(parent.start)
                                    }
                            )
                    }
                }
            }
        }
    }

    /**
     * Observes the detail LiveData and copies its value into detail. While showingDialog is true
     * and modeList has rows, it shows a dialog with the mode title, the update date, an action
     * button and the device information rows.
     */
    @Composable
    fun ShowDeviceInfoDialog(
        showingDialog: MutableState<Boolean>,
    ) {
        // The State object itself is kept, not just its value, so WritePackageAction and
        // DeviceInfoContent can each be handed the same detail state.
        val contentState = modeDetailViewModel.content.observeAsState()
        val content by contentState
        // The view model starts with an empty ModeDetail, so the non-null assertion holds at the
        // first composition, even before any detail is loaded.
        detail = content!!

        if (showingDialog.value && modeList.isNotEmpty()) {

            if (showingDialog.value) {
                // A back press or a tap outside the dialog sets showingDialog to false. SecureOff
                // leaves the dialog window without the secure flag.
                Dialog(
                    properties =
                    DialogProperties(
                        dismissOnBackPress = true,
                        dismissOnClickOutside = true,
                        securePolicy = SecureFlagPolicy.SecureOff
                    ),
                    onDismissRequest = {
                        showingDialog.value = false
                    }
                ) {

                    Card(
                        modifier = Modifier.background(MaterialTheme.colors.background),
                        backgroundColor = MaterialTheme.colors.background,
                        elevation = 0.dp,
                        shape = RoundedCornerShape(8.dp)
                    ) {

                        // Scrolls vertically, so the title, the button and the device rows can be
                        // scrolled into view when they exceed the dialog's height.
                        Column(
                            modifier = Modifier.background(MaterialTheme.colors.background)
                                .verticalScroll(rememberScrollState())
                        ) {
                            ConstraintLayout(
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .background(MaterialTheme.colors.background)
                            ) {
                                val (ivPlanePic, tvName, tvVersion, tvDate, btSwitch) = createRefs()

                                Image(
                                    painter = painterResource(id = R.drawable.ic_airplane),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(50.dp)
                                        .constrainAs(ivPlanePic) {
                                            start.linkTo(parent.start)
                                            top.linkTo(parent.top)
                                        }
                                )

                                Text(
                                    modifier = Modifier.constrainAs(tvName) {
                                        top.linkTo(ivPlanePic.top)
                                        start.linkTo(ivPlanePic.end)
                                        bottom.linkTo(ivPlanePic.bottom)
                                        // The title's top and bottom both link to the 50dp image,
                                        // which centers it vertically beside the image; its width
                                        // is fixed at 250dp.
                                        width = Dimension.value(250.dp)
                                    },
                                    text = "${detail.data?.mode_title}",
                                    style = WidgetTitleSmallTextStyle,
                                )

                                Text(
                                    modifier = Modifier.constrainAs(tvDate) {
                                        start.linkTo(tvName.start)
                                        top.linkTo(tvName.bottom)
                                    },
                                    text = remember(detail) { "更新日期：${detail.data?.plane_date}" },
                                    style = WidgetExtraNormalTextStyle,
                                )

                                // The button spans the full width between the parent edges, 16dp
                                // below the date line. Its colour is built by Color from
                                // isRecommend parsed as an Int, or from 1 when the value is null
                                // or not numeric. On tap, it does nothing if clickedModeIndex is
                                // greater than the index that modeList.indexOf returns for the
                                // last element. Otherwise it shows a progress dialog on
                                // DeviceActivity, if that screen is found, and runs
                                // WritePackageAction with the detail state and this activity.
                                Button(modifier = Modifier
                                    .constrainAs(btSwitch) {
                                        top.linkTo(tvDate.bottom, 16.dp)
                                        start.linkTo(parent.start)
                                        end.linkTo(parent.end)
                                        width = Dimension.fillToConstraints
                                    }
                                    .height(36.dp)
                                    .padding(start = 5.dp, end = 5.dp),
                                    colors = ButtonDefaults.buttonColors(
                                        backgroundColor = Color(
                                            detail.data?.isRecommend?.toIntOrNull() ?: 1
                                        )
                                    ),
                                    onClick = {
                                        //上传选择模板
                                        if (clickedModeIndex.value > modeList.indexOf(modeList.last()))
                                            return@Button

                                        (App.getInstance().getActivityByName("DeviceActivity") as? BaseActivity)?.showProgressDialog()
                                        WritePackageAction(contentState, this@SelectModelAct)()

                                    }) {
                                    // The model_setting label is shown only when isRecommend is
                                    // exactly "9". Any other value, including null, shows
                                    // not_recommend_use, centered.
                                    if (detail.data?.isRecommend == "9") {
                                        Text(
                                            text = stringResource(id = R.string.model_setting),
                                            modifier = Modifier.wrapContentSize(),
                                            style = WidgetListNormalTextStyle,
                                        )
                                    } else {
                                        Text(
                                            text = stringResource(id = R.string.not_recommend_use),
                                            modifier = Modifier.wrapContentSize(),
                                            style = WidgetListNormalTextStyle.copy(textAlign = TextAlign.Center),
                                        )
                                    }
                                }
                            }
                            // The device information rows of the same detail, under the body.
                            ConstraintLayout {
                                // DeviceInfoContent gets this layout scope, the same detail state
                                // and the activity, and is invoked at once.
                                DeviceInfoContent(this, contentState, this@SelectModelAct)()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the given code to ECBLE.easySendData with the flag set to true; being internal, it
     * can be called from elsewhere in the module.
     */
    internal fun buildWritePackage(code: String) {
        ECBLE.easySendData(code, true)
    }

    companion object {
        /**
         * Sets both extras that onCreate reads; because planeId is a non-null String here, screens
         * started this way always have it.
         */
        fun launch(context: Context, planeId: String, planeType: Int) = context.startActivity(
            Intent(context, SelectModelAct::class.java)
                .putExtra("planeId", planeId)
                .putExtra("planeType", planeType)
        )
    }

}
