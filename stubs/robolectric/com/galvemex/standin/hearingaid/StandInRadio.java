package com.galvemex.standin.hearingaid;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.SystemClock;
import android.bluetooth.le.ScanCallback;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/**
 * STAND-IN, not the product: the Bluetooth radio between the app and the stand-in hearing-aid pair,
 * made of Robolectric's Bluetooth shadows. It switches the adapter on, grants the Bluetooth
 * permissions, advertises each hearing aid (manufacturer data of company 642, its allowed name)
 * to every running scan twice a second,
 * hands each BluetoothGatt the app opens to the hearing aid it is meant for, and bonds through
 * {@link ShadowStandInBluetoothDevice} (add it to the test's or start's shadows).
 */
public final class StandInRadio {
    private static final int COMPANY_ID = 642;
    private static final long ADVERTISING_INTERVAL_MS = 500;
    private static final List<StandInHearingAid> installed = new ArrayList<>();
    /** Hearing aids kept out of reach, each with the GATT client that last tried to reach it (NO_GATT before one tries). */
    private static final java.util.Map<StandInHearingAid, Object> outOfReach = new java.util.concurrent.ConcurrentHashMap<>();
    private static ScheduledExecutorService advertiser;

    private StandInRadio() {}

    /** Puts a new left/right pair in range and returns it (left first). */
    public static List<StandInHearingAid> install() {
        return install(new StandInProduct());
    }

    /** Puts a new left/right pair of {@code product} in range (for instance of another main brand). */
    public static synchronized List<StandInHearingAid> install(StandInProduct product) {
        Application application = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApplication = Shadow.extract(application);
        shadowApplication.grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter adapter = application.getSystemService(BluetoothManager.class).getAdapter();
        ShadowBluetoothAdapter shadowAdapter = Shadow.extract(adapter);
        shadowAdapter.setEnabled(true);
        shadowAdapter.setState(BluetoothAdapter.STATE_ON);

        List<StandInHearingAid> pair = new ArrayList<>();
        int number = installed.size();
        pair.add(new StandInHearingAid(product, StandInProduct.LEFT, String.format("02:00:00:00:%02X:01", number), String.format("%08dL", number)));
        pair.add(new StandInHearingAid(product, StandInProduct.RIGHT, String.format("02:00:00:00:%02X:02", number), String.format("%08dR", number)));
        List<ScanResult> advertisements = new ArrayList<>();
        ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
        for (StandInHearingAid aid : pair) {
            BluetoothDevice device = adapter.getRemoteDevice(aid.getAddress());
            ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
            shadowDevice.setName(aid.getName());
            shadowDevice.setGattConnectionInterceptor(gatt -> connect(aid, gatt));
            if (shadowDevice instanceof ShadowStandInBluetoothDevice) {
                ((ShadowStandInBluetoothDevice) shadowDevice).setHearingAid(aid, radio(aid, null, device));
            }
            ScanResult advertisement = advertisement(device, aid);
            scanner.addScanResult(advertisement);
            advertisements.add(advertisement);
        }
        installed.addAll(pair);
        advertise(scanner, advertisements);
        return pair;
    }

    /**
     * Takes {@code aid} out of reach (out of range or off): its link drops, and the phone's attempts to
     * connect to it go unanswered until {@link #bringBack} puts it in reach again.
     */
    public static void keepOutOfReach(StandInHearingAid aid) {
        outOfReach.put(aid, NO_GATT);
        aid.dropLink();
    }

    /** Puts {@code aid} in reach again: the phone's last attempt to connect to it goes through. */
    public static void bringBack(StandInHearingAid aid) {
        Object waiting = outOfReach.remove(aid);
        if (waiting instanceof BluetoothGatt) connect(aid, (BluetoothGatt) waiting);
    }

    private static final Object NO_GATT = new Object();

    /** Hearing aids advertise all the time: each running scan keeps receiving them. */
    private static void advertise(ShadowBluetoothLeScanner scanner, List<ScanResult> advertisements) {
        if (advertiser != null) advertiser.shutdownNow();
        advertiser = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "standin-advertiser");
            thread.setDaemon(true);
            return thread;
        });
        advertiser.scheduleWithFixedDelay(() -> {
            List<ScanCallback> callbacks;
            try {
                callbacks = new ArrayList<>(scanner.getScanCallbacks());
            } catch (RuntimeException scansChanging) {
                return; // a scan starts or stops right now: the next round reaches it
            }
            for (ScanCallback callback : callbacks) {
                for (ScanResult advertisement : advertisements) {
                    callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(advertisement.getDevice(),
                            advertisement.getScanRecord(), advertisement.getRssi(), SystemClock.elapsedRealtimeNanos()));
                }
            }
        }, ADVERTISING_INTERVAL_MS, ADVERTISING_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    /** Flags, then the manufacturer data of company 642 (a version byte), then the complete local name. */
    private static ScanResult advertisement(BluetoothDevice device, StandInHearingAid aid) {
        byte[] name = aid.getName().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        byte[] bytes = new byte[3 + 5 + 2 + name.length];
        int i = 0;
        bytes[i++] = 2; bytes[i++] = 0x01; bytes[i++] = 0x06;
        bytes[i++] = 4; bytes[i++] = (byte) 0xFF; bytes[i++] = (byte) COMPANY_ID; bytes[i++] = (byte) (COMPANY_ID >> 8); bytes[i++] = 1;
        bytes[i++] = (byte) (name.length + 1); bytes[i++] = 0x09;
        System.arraycopy(name, 0, bytes, i, name.length);
        return new ScanResult(device, ScanRecord.parseFromBytes(bytes), -50, SystemClock.elapsedRealtimeNanos());
    }

    private static void connect(StandInHearingAid aid, BluetoothGatt gatt) {
        if (outOfReach.replace(aid, gatt) != null) return; // no answer while out of reach
        ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
        StandInHearingAid.Link link = aid.open(gatt, shadowGatt.getGattCallback(), radio(aid, shadowGatt, gatt.getDevice()));
        for (BluetoothGattService service : link.getServices()) shadowGatt.addDiscoverableService(service);
        for (BluetoothGattCharacteristic characteristic : link.getNotifyingCharacteristics()) shadowGatt.allowCharacteristicNotification(characteristic);
        shadowGatt.setGattCallback(link);
    }

    private static StandInHearingAid.Radio radio(StandInHearingAid aid, ShadowBluetoothGatt gatt, BluetoothDevice device) {
        return new StandInHearingAid.Radio() {
            @Override public void connected() { if (gatt != null) gatt.notifyConnection(aid.getAddress()); }
            @Override public void disconnected() { if (gatt != null) gatt.notifyDisconnection(aid.getAddress()); }
            @Override public void bonded() {
                ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
                shadowDevice.setBondState(BluetoothDevice.BOND_BONDED);
            }
        };
    }
}
