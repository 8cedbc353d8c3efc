/*
 * Hosts the member area screens in one container. The "flag" extra picks the first fragment, and
 * onEvent adds further screens on top of it for TourEvent tags such as order detail, order search,
 * address or passenger editing, payment and account modification. The same flag, kept in type,
 * decides whether a progress indicator is shown once the window is attached. It also runs the
 * avatar flow: a picker result with request code 1 or 2 starts a UCrop session, and the cropped
 * file is copied to the public Downloads directory and posted as memberPickPhoto.
 */
package com.bravaria.gulltour.member.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import cn.gulltour.Android.global.R;

import com.qualevel.functional.alipay.AlipayData;
import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;
import com.bravaria.greendao.bean.Address;
import com.bravaria.greendao.bean.Passenger;
import com.bravaria.gulltour.app.base.BaseActivity;
import com.bravaria.gulltour.app.util.AuthorityTool;
import com.bravaria.gulltour.app.util.Utils;
import com.bravaria.gulltour.order.mvp.model.Order;
import com.bravaria.gulltour.order.mvp.model.OrderDetail;
import com.bravaria.gulltour.order.ui.OrderDetailFragment;
import com.bravaria.gulltour.order.ui.OrderListFragment;
import com.bravaria.gulltour.order.ui.OrderSearchFragment;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员
 */
public class MemberActivity extends BaseActivity {

    /**
     * Base name of the crop output in the cache directory; every crop reuses it, so each new crop
     * overwrites the previous file.
     */
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_member);
        // Fragments are added only on a fresh start. After recreation the fragment manager
        // restores the existing ones, and only type is read again so onAttachedToWindow still has
        // it.
        if (savedInstanceState == null) {
            setUp();
        } else {
            type = getIntent().getIntExtra("flag", 0);
        }
    }

    /**
     * Flag 1 opens about, 2 currency, 3 collect, 4 and 5 the order lists, 6 member, 7 and 8 the
     * passenger/address list, and 9 a single order detail. None of these is put on the back stack.
     * A flag of 0 or any other value adds no fragment.
     */
    private void setUp() {
        type = getIntent().getIntExtra("flag", 0);
        switch (type) {
            case 1:
                showAbout();
                break;
            case 2:
                showCurrency();
                break;
            case 3:
                showCollect();
                break;
            case 4:
                showOrderList(true);
                break;
            case 5:
                showOrderList(false);
                break;
            case 6:
                showMember();
                break;
            case 7:
            case 8:
                showPassengerAndAddress(type);
                break;
            case 9:
                // Mode 9 receives an OrderDetail, but OrderDetailFragment takes an Order. The id
                // (converted to a string), title and order sign are therefore copied into a new
                // Order.
                OrderDetail orderInfo = getIntent().getParcelableExtra("data");
                Order order = new Order();
                order.setId(String.valueOf(orderInfo.getId()));
                order.setTitle(orderInfo.getTitle());
                order.setOrderSign(orderInfo.getOrderSign());
                showOrderDetail(order, false);
                break;
        }
        // Runs after the initial fragment is chosen, on every fresh start, whatever the flag.
        AuthorityTool.verifyStoragePermissions(this);
    }

    /**
     * Turns bus events into screen changes on the main thread. Payload types are fixed per tag:
     * Order for showOrderDetail, Integer for modify, Address or Passenger for the edit tags,
     * OrderDetail for showPay and AlipayData for aliapyResult. The add tags pass null, so the
     * fragment gets no arguments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TourEventEntity eventEntity) {
        if (eventEntity.tag.equals("showOrderDetail")) {
            Order order = (Order) eventEntity.data;
            showOrderDetail(order, true);
        } else if (eventEntity.tag.equals("showSearchOrder")) {
            showSearchOrder();
        } else if (eventEntity.tag.equals("modify")) {
            Integer type = (Integer) eventEntity.data;
            showModify(type);
        } else if (eventEntity.tag.equals("addAddress")) {
            showAddress(null);
        } else if (eventEntity.tag.equals("addPassenger")) {
            showPassenger(null);
        } else if (eventEntity.tag.equals("editAddress")) {
            Address address = (Address) eventEntity.data;
            showAddress(address);
        } else if (eventEntity.tag.equals("editPassenger")) {
            Passenger passenger = (Passenger) eventEntity.data;
            showPassenger(passenger);
        } else if (eventEntity.tag.equals("showPay")) {
            OrderDetail orderInfo = (OrderDetail) eventEntity.data;
            showOrderPay(orderInfo);
            // The loading indicator is hidden only after the pay screen has been added.
            Utils.actionHideLoading();
        } else if (eventEntity.tag.equals("aliapyResult")) {

            AlipayData data = (AlipayData) eventEntity.data;
            showPayResult(data);
            // The result memo is shown as a toast in addition to the result screen.
            Utils.actionShowToast(data.memo);
        } else if (eventEntity.tag.equals("relationship")) {
            showRelationship();
        }
    }

    /**
     * Passes the event's integer as the "flag" argument. Like the other event-driven screens, it
     * is added over the current one and pushed on the back stack, so back returns to the previous
     * screen.
     */
    private void showModify(int type) {
        ModifyFragment modifyFragment = new ModifyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", type);
        modifyFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Utils.animTransaction(transaction);
        transaction.add(R.id.container, modifyFragment);
        transaction.addToBackStack(null);
        // commitAllowingStateLoss lets the transaction run even after the activity's state was
        // saved; the change is then not restored on recreation.
        transaction.commitAllowingStateLoss();
    }

    private void showRelationship() {
        RelationshipFragment fragment = new RelationshipFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Utils.animTransaction(transaction);
        transaction.add(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * A null address leaves the fragment without arguments; otherwise the address is passed as the
     * "data" parcelable.
     */
    private void showAddress(Address address) {
        AddressFragment fragment = new AddressFragment();
        if (address != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", address);
            fragment.setArguments(bundle);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Utils.animTransaction(transaction);
        transaction.add(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same argument handling as showAddress, with a Passenger.
     */
    private void showPassenger(Passenger passenger) {
        PassengerFragment fragment = new PassengerFragment();
        if (passenger != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", passenger);
            fragment.setArguments(bundle);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Utils.animTransaction(transaction);
        transaction.add(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Root screen: no animation and no back stack entry.
     */
    private void showMember() {
        MemberFragment memberFragment = new MemberFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, memberFragment);
        transaction.commitAllowingStateLoss();
    }


    /**
     * Request codes 1 and 2 are handled identically: the first path in the "select_result" list
     * goes to cropping, and an empty or missing list is ignored. The crop output is used only when
     * its Uri has the file scheme, because copyFileToDownloads reads it through a File path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            List<String> path;
            if (requestCode == 1) {
                path = data.getStringArrayListExtra("select_result");
                if (path != null && path.size() > 0) {
                    startCropActivity(Uri.fromFile(new File(path.get(0))));
                }
            } else if (requestCode == 2) {
                path = data.getStringArrayListExtra("select_result");
                if (path != null && path.size() > 0) {
                    startCropActivity(Uri.fromFile(new File(path.get(0))));
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                Uri outputUri = data.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
                if (outputUri != null && outputUri.getScheme().equals("file")) {
                    try {
                        File avatar = copyFileToDownloads(outputUri);
                        TourEventEntity<File> eventEntity = new TourEventEntity<File>("memberPickPhoto",avatar, null);
                        TourEvent.getInstance().post(eventEntity);
                    } catch (Exception e) {
                        // Copy failures are printed and swallowed, and no memberPickPhoto event is
                        // posted.
                        e.printStackTrace();
                    }
                }
            }
        }
        // Checked separately from RESULT_OK because UCrop reports failure with its own result
        // code.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
    }

    /**
     * Copies the cropped file into the public Downloads directory under its own last path segment,
     * replacing any file with that name. For example, the cache file SampleCropImage.png becomes
     * SampleCropImage.png in Downloads. The nested finally blocks close the output stream and then
     * the input stream, even if the transfer throws.
     */
    @NonNull
    private File copyFileToDownloads(Uri croppedFileUri) throws Exception {
        String downloadsDirectoryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        String filename = String.format("%s", croppedFileUri.getLastPathSegment());
        File saveFile = new File(downloadsDirectoryPath, filename);
        FileInputStream inStream = new FileInputStream(new File(croppedFileUri.getPath()));
        try {
            FileOutputStream outStream = new FileOutputStream(saveFile);
            try {
                FileChannel inChannel = inStream.getChannel();
                FileChannel outChannel = outStream.getChannel();
                // Transfers the whole input, from offset 0 up to its current size, in one call.
                inChannel.transferTo(0, inChannel.size(), outChannel);
            } finally {
                outStream.close();
            }
        } finally {
            inStream.close();
        }
        return saveFile;
    }

    /**
     * Writes the crop to SampleCropImage.png in the cache directory. The result is limited to 300
     * by 300 pixels, saved as PNG with quality 90, with free-style aspect ratio and the bottom
     * controls shown. It comes back to onActivityResult under UCrop.REQUEST_CROP.
     */
    private void startCropActivity(@NonNull Uri uri) {
        UCrop.Options options = new UCrop.Options();

        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), SAMPLE_CROPPED_IMAGE_NAME + ".png")));

        uCrop = uCrop.withMaxResultSize(300, 300);

        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(90);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        uCrop = uCrop.withOptions(options);

        uCrop.start(MemberActivity.this);
    }

    /**
     * Prefers the Throwable that UCrop attached to the result; without one, a generic cropError
     * message is shown briefly.
     */
    private void handleCropError(@NonNull Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, R.string.cropError, Toast.LENGTH_SHORT).show();
        }
    }

    private void showSearchOrder() {
        OrderSearchFragment searchFragment = new OrderSearchFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, searchFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * backup controls the back stack entry: it is true when the detail is opened from an event,
     * and false when it is the first screen in mode 9.
     */
    private void showOrderDetail(Order order, boolean backup) {
        OrderDetailFragment detailFragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", order);
        detailFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Utils.animTransaction(transaction);
        transaction.add(R.id.container, detailFragment);
        if (backup) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Launch flag, defaulting to 0. It is set on both onCreate paths because onAttachedToWindow
     * reads it.
     */
    int type;

    /**
     * Shows a progress indicator for flags 3, 4, 7, 8 and 9; flags 1, 2, 5 and 6 get none.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        switch (type) {
            case 3:
            case 4:
            case 7:
            case 8:
            case 9:
                Utils.actionShowProgress();
                break;
        }
    }

    private void showAbout() {
        AboutFragment fragment = new AboutFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Passes the flag, 7 or 8, unchanged as the fragment's "flag" argument.
     */
    private void showPassengerAndAddress(int type) {
        PassengerAddressListFragment fragment = new PassengerAddressListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", type);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, fragment);
        transaction.commitAllowingStateLoss();
    }

    private void showCurrency() {
        CurrencyFragment fragment = new CurrencyFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, fragment);
        transaction.commitAllowingStateLoss();
    }

    private void showCollect() {
        CollectFragment fragment = new CollectFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Flag 4 opens the list with argument 1, and flag 5 opens it with argument 2.
     */
    private void showOrderList(boolean member) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        if (member) {
            bundle.putInt("flag", 1);
        } else {
            bundle.putInt("flag", 2);
        }
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, fragment);
        transaction.commitAllowingStateLoss();
    }
}
