/*
 * Decodes notification packets that a Bluetooth pen sends, either as replies to commands or on its
 * own, and turns each one into a TQLPenSignal callback. penNotifyCommand reads the command from
 * byte 0. Most payloads put a length or status at byte 1 and data from byte 2. Decoded values go
 * into the PenStatus object and into static fields of PenUtils and Constants, and the reply's
 * pending timeout runnable is then removed from the Handler. Some packets also trigger follow-up
 * requests on PenCommAgent or upgrade steps through MCUPenCmdInterface. Pen type, the offline
 * pause flag and the last element code carry over between packets.
 */
package com.midera.tqlpencomm.pen;

import android.os.Handler;
import android.text.TextUtils;

import com.midera.tqlpencomm.Constants;
import com.midera.tqlpencomm.PenCommAgent;
import com.midera.tqlpencomm.bean.ElementCode;
import com.midera.tqlpencomm.bean.PenStatus;
import com.midera.tqlpencomm.listener.TQLPenSignal;
import com.midera.tqlpencomm.util.BLEByteUtil;
import com.midera.tqlpencomm.util.BLELogUtil;
import com.midera.tqlpencomm.util.SaveBTLogUtils;

import java.util.Arrays;

/**
 * 实现Pen特征下的Notify，指令回复和Pen主动发送时的处理类
 */

public class PenCommandNotify {

    /**
     * Filled in field by field as replies arrive; the same object is returned by getStatus and
     * passed to onReceivePenAllStatus once the pen type's last status reply is in.
     */
    private PenStatus status;
    /**
     * Must be set through setPenSignal before notifications arrive; while it is null,
     * penNotifyCommand logs the packet and returns without decoding it or cancelling any timeout.
     */
    private TQLPenSignal penSignal;
    private PenCommAgent penCommAgent;
    /**
     * Used to cancel the per-command timeout runnables and to post the delayed offline-finished
     * callback.
     */
    private Handler handler;
    /**
     * Set when a pause request succeeds (-52) and cleared by -51 and -61, so the next
     * offline-start reply is reported as a continue rather than a fresh start.
     */
    private boolean bIsContinueOffline;
    /**
     * Taken from the -91 MAC reply; the auto shutdown packet (69) uses it to disconnect, and does
     * nothing if no MAC has been received yet.
     */
    private String mac;
    /**
     * tmpElementCode holds the previous element code and times counts how many times in a row it
     * has repeated, starting from 0 on each new code.
     */
    private long tmpElementCode = 0;
    private int times = 0;
    /**
     * Pen type byte from the -27 reply; it stays -1 until that reply arrives, so the LED cases
     * cannot fire the all-status callback before then.
     */
    private int penType = -1;
    private static final String TAG = "PenCommandNotify";

    /**
     * The agent supplies the timeout runnables and follow-up requests; the handler must be the one
     * those runnables were posted on, or removeCallbacks will not find them.
     */
    public PenCommandNotify(PenCommAgent penCommAgent, Handler handler) {
        this.penCommAgent = penCommAgent;
        this.handler = handler;
        status = PenStatus.GetInstance();
    }

    /**
     * 处理ElementCode
     */

    private ElementCode checkElementCode(long elementCode) {
        // The repeat count is updated even for codes of zero or less, which are not reported.
        if (tmpElementCode == elementCode) {
            times++;
        } else {
            times = 0;
        }

        tmpElementCode = elementCode;
        // Splits the code into bit fields, from low to high: 16 bits for index, then 8 bits each
        // for SD, SC, SB and SA. For example 0x010203040005 gives index 5, SD 4, SC 3, SB 2 and SA
        // 1.
        if (elementCode > 0) {
            ElementCode ec = new ElementCode();
            ec.index = (int) (elementCode % 65536);
            elementCode = elementCode / 65536;
            ec.SD = (int) elementCode % 256;
            elementCode = elementCode / 256;
            ec.SC = (int) elementCode % 256;
            elementCode = elementCode / 256;
            ec.SB = (int) elementCode % 256;
            elementCode = elementCode / 256;
            ec.SA = (int) elementCode % 256;

            return ec;
        } else {
            return null;
        }
    }

    /**
     * 获取pen MCU版本号
     */

    private String getMcuString(byte[] penStatus, int intA, int intB) {
        // Builds a display version from intA and intB, which the -37 case reads from bytes 4 and
        // 5, plus build byte 2 and revision byte 7.
        if (PenUtils.is130GetPenAllStatus) {
            int BBuildNumber = penStatus[2] & 0xFF;
            int BRevisionNumber = penStatus[7] & 0xFF;
            String pcbNumber = "V";
            int anInt = intA * 10 + intB;

            if (BBuildNumber != 1) {
                pcbNumber = "B";
            }
            // For example build 1, intA 1, intB 2 and revision 5 give "V12.5"; any other build
            // value gives "B12.5".
            return pcbNumber + anInt + "." + BRevisionNumber;

        } else {
            // The older format uses an R tag for build 1 and a B tag plus "_revision" otherwise.
            // It pads a single-digit release with a 0, so intA 0 and intB 7 give "MCUF_R07", and
            // intA 1, intB 3 and revision 4 give "MCUF_B13_4".
            String versionInfo;
            int build = penStatus[2] & 0xFF;

            if (build == 1) {
                int releaseVersion = intA * 10 + intB;
                if (intA == 0) {
                    versionInfo = "MCUF_R0" + releaseVersion;
                } else
                    versionInfo = "MCUF_R" + releaseVersion;

            } else {
                String devFlagStr = "_";
                int BRevisionNumber = penStatus[7] & 0xFF;
                int releaseVersion = intA * 10 + intB;
                if (intA == 0) {
                    versionInfo = "MCUF_B0" + releaseVersion;
                } else
                    versionInfo = "MCUF_B" + releaseVersion;

                versionInfo += devFlagStr + BRevisionNumber;
            }
            // Pen type 16 gets an extra prefix in front of the older format only.
            if (PenUtils.mPenType == 16) {
                versionInfo = "YX-201-" + versionInfo;
            }

            return versionInfo;
        }
    }

    /**
     * Handles the offline-end packet whose byte 1 is not 1. Bytes 2 and 3 are combined
     * little-endian into back, which is only logged.
     */
    private void offlineEndCheckSum(byte[] penStatus) {
        int back = (penStatus[3] << 8 & 0xff00) + (penStatus[2] & 0xff);
        BLELogUtil.d(TAG, "NOTIFY_OFFLINE_END_STATUS:" + back);
        // The finished callback is posted with success true after 1000 ms whatever back holds.
        // penSignal is read when the runnable runs, not when it is posted.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                penSignal.onFinishedOfflineDownload(true);
            }
        }, 1000);
    }

    public PenStatus getStatus() {
        return status;
    }

    /**
     * Decodes one notification and reports it. Negative case labels are the signed values of
     * command bytes of 0x80 and above, so -91 is 0xA5. An exception from a short packet, an
     * oversized length byte or a hex parse is caught at the end, so that packet's timeout is not
     * removed.
     */
    public void penNotifyCommand(byte[] penStatus) {
        byte command = penStatus[0];
        BLELogUtil.i(TAG, "penNotifyCommand ======= " + BLEByteUtil.bytesToHexString(penStatus));

        // -31 packets are still written to the debug log above, but they are left out of the saved
        // Bluetooth log.
        if (command != -31) {
            SaveBTLogUtils.getInstance().addLog("  pen->app  : " + BLEByteUtil.bytesToHexString(penStatus));
        }

        try {
            if (penSignal == null) {
                BLELogUtil.e(TAG, "penSignal Callback is null");
                return;
            }
            // Each reply case sets this to the timeout posted for its request, and it is removed
            // after the switch. Cases that leave it null (-41, -31, -59, 69, -16, 0, 41, 39, 74)
            // cancel nothing.
            Runnable timeRun = null;

            switch (command) {

                // Length-prefixed payload: byte 1 gives the byte count and the data starts at byte
                // 2. For example 06 followed by six MAC bytes.
                case -91:
                    byte[] tmp = new byte[penStatus[1] & 0xff];
                    System.arraycopy(penStatus, 2, tmp, 0, tmp.length);
                    String macVal = BLEByteUtil.MacBytesToHexString(tmp, tmp.length);
                    BLELogUtil.e(TAG, "NOTIFY_MAC:" + macVal);
                    this.mac = macVal;
                    status.mPenMac = macVal;
                    penSignal.onReceivePenMac(macVal);

                    timeRun = penCommAgent.getTimeOut().mReqPenMacTimeOutRunnable;
                    break;
                case -89:
                    tmp = new byte[penStatus[1] & 0xff];
                    System.arraycopy(penStatus, 2, tmp, 0, tmp.length);
                    // Decoded with the platform default charset, while the pen name (-95) is
                    // decoded explicitly as UTF-8.
                    String firmware = new String(tmp);
                    BLELogUtil.d(TAG, "NOTIFY_FIRMWARE:" + firmware);
                    status.mBtFirmware = firmware;
                    penSignal.onReceivePenBtFirmware(firmware);
                    timeRun = penCommAgent.getTimeOut().mReqPenFirmwareTimeOutRunnable;
                    break;
                case -73:
                    byte usedmem = 0x00;
                    // usedmem starts at zero, so the shift adds nothing and the result is byte 2
                    // kept as a signed byte. The same pattern recurs in the LED, sensitivity, data
                    // type, battery, dot type and color cases.
                    usedmem = (byte) (usedmem << 8 & 0xff00 | penStatus[2] & 0xff);

                    BLELogUtil.d(TAG, "NOTIFY_USEDMEM:" + usedmem);
                    status.mPenMemory = usedmem;
                    penSignal.onReceivePenMemory(usedmem);
                    timeRun = penCommAgent.getTimeOut().mReqPenUsedMemTimeOutRunnable;
                    break;
                // The auto-off time is copied from bytes 2 and 3, but the cast to byte keeps only
                // the low eight bits, so the value passed on equals byte 2.
                case -79:
                    tmp = new byte[2];
                    System.arraycopy(penStatus, 2, tmp, 0, tmp.length);
                    byte val = 0x00;
                    val = (byte) (tmp[1] << 8 & 0xff00 | tmp[0] & 0xff);

                    BLELogUtil.d(TAG, "NOTIFY_AUTOOFFTIME:" + val);
                    status.mPenAutoOffTime = val;
                    penSignal.onReceivePenAutoOffTime(val);
                    timeRun = penCommAgent.getTimeOut().mReqPenAutoOffTimeTimeOutRunnable;
                    break;
                case -77:
                    // Replies to set commands report success when status byte 2 is 0; read replies
                    // for on/off modes use 1 for on.
                    boolean success = penStatus[2] == 0;
                    BLELogUtil.d(TAG, "NOTIFY_AUTOOFFTIME_STATUS:" + success);
                    penSignal.onPenAutoShutdownSetUpResponse(success);

                    timeRun = penCommAgent.getTimeOut().mSetPenAutoOffTimeTimeOutRunnable;
                    break;
                case -71:
                    Boolean mode = penStatus[2] == 1;
                    BLELogUtil.d(TAG, "NOTIFY_AUTOONMODE:" + mode);
                    status.mPenPowerOnMode = mode;
                    penSignal.onReceivePenAutoPowerOnModel(mode);
                    timeRun = penCommAgent.getTimeOut().mReqPenAutoOnModeTimeOutRunnable;
                    break;
                case -69:
                    success = penStatus[2] == 0;
                    BLELogUtil.d(TAG, "NOTIFY_AUTOONMODE_STATUS:" + success);
                    penSignal.onPenAutoPowerOnSetUpResponse(success);
                    timeRun = penCommAgent.getTimeOut().mSetPenAutoOnModeTimeOutRunnable;
                    break;
                case -95:
                    tmp = new byte[penStatus[1] & 0xff];
                    System.arraycopy(penStatus, 2, tmp, 0, tmp.length);

                    String penName = new String(tmp, "UTF-8");
                    BLELogUtil.d(TAG, "NOTIFY_NAME:" + penName);
                    status.mPenName = penName;
                    penSignal.onReceivePenName(penName);
                    timeRun = penCommAgent.getTimeOut().mReqPenNameTimeOutRunnable;
                    break;
                case -93:
                    success = penStatus[2] == 0;
                    BLELogUtil.d(TAG, "NOTIFY_NAME_STATUS:" + success);
                    penSignal.onPenNameSetupResponse(success);

                    timeRun = penCommAgent.getTimeOut().mSetPenNameTimeOutRunnable;
                    break;
                case -67:
                    Boolean beepMode = penStatus[2] == 1;
                    BLELogUtil.d(TAG, "NOTIFY_BEEP:" + beepMode);
                    status.mPenBeep = beepMode;
                    penSignal.onReceivePenBeepModel(beepMode);
                    timeRun = penCommAgent.getTimeOut().mReqPenBeepTimeOutRunnable;
                    break;
                case -65:
                    success = penStatus[2] == 0;
                    BLELogUtil.d(TAG, "NOTIFY_BEEP_STATUS:" + success);
                    penSignal.onPenBeepSetUpResponse(success);
                    timeRun = penCommAgent.getTimeOut().mSetPenBeepTimeOutRunnable;
                    break;
                case -43:
                    BLELogUtil.i(TAG, "onReceivePenAllStatus:Constants.NOTIFY_LED");
                    byte ledBack = 0x00;
                    ledBack = (byte) (ledBack << 8 & 0xff00 | penStatus[2] & 0xff);

                    BLELogUtil.d(TAG, "NOTIFY_LED:" + ledBack);
                    status.mPenLedConfig = ledBack;
                    penSignal.onReceivePenLedConfig(ledBack);
                    // Pen type 3 reports its full status after the LED reply, while types 1, 2, 5
                    // and 16 do so after the enable-LED reply (-19). All other types do it in the
                    // -27 case.
                    if (penType == 3) {
                        // this pen type reports its full status after the LED config
                        penSignal.onReceivePenAllStatus(status);
                    }
                    timeRun = penCommAgent.getTimeOut().mReqPenLEDTimeOutRunnable;
                    break;
                case -19:
                    BLELogUtil.i(TAG, "onReceivePenAllStatus:Constants.NOTIFY_PENENABLE_LED");
                    Boolean enable = penStatus[2] == 1;
                    BLELogUtil.d(TAG, "NOTIFY_PENENABLE_LED :" + enable);
                    status.mPenEnableLed = enable;
                    penSignal.onReceivePenEnableLed(enable);
                    if (penType == 1 || penType == 2 || penType == 16 || penType == 5) {
                        penSignal.onReceivePenAllStatus(status);
                    }
                    timeRun = penCommAgent.getTimeOut().mReqPenEnableLEDTimeOutRunnable;
                    break;
                case -17:
                    success = penStatus[2] == 0;
                    BLELogUtil.d(TAG, "NOTIFY_WRITE_PENENABLE_LED :" + success);
                    penSignal.onPenChangeLedColorResponse(success);

                    timeRun = penCommAgent.getTimeOut().mSetPenEnableLEDTimeOutRunnable;
                    break;
                case -85:
                    // Four bytes from index 2, least significant first; for example 10 00 00 00
                    // gives 16.
                    long timeBack = penStatus[2] & 0xff;
                    timeBack |= penStatus[3] << 8 & 0xff00;
                    timeBack |= penStatus[4] << 16 & 0xff0000;
                    timeBack |= penStatus[5] << 24 & 0xff000000;
                    BLELogUtil.d(TAG, "NOTIFY_TIME:" + timeBack);
                    status.mPenTime = timeBack;
                    penSignal.onReceivePenTime(timeBack);
                    timeRun = penCommAgent.getTimeOut().mReqPenTimeTimeOutRunnable;
                    break;
                case -83:
                    success = penStatus[2] == 0;
                    BLELogUtil.d(TAG, "NOTIFY_TIME_STATUS:" + success);
                    penSignal.onPenTimetickSetupResponse(success);

                    timeRun = penCommAgent.getTimeOut().mSetPenTimeTimeOutRunnable;
                    break;
                // Recognised but not acted on, so it does not reach the unknown-command log.
                case -41:

                    break;
                case -47:
                    byte backSensivity = 0x00;
                    backSensivity = (byte) (backSensivity << 8 & 0xff00 | penStatus[2] & 0xff);
                    BLELogUtil.d(TAG, "NOTIFY_SENSITIVITY:" + backSensivity);
                    // Kept both in the static PenUtils field and in status, so code reading either
                    // sees the new value.
                    PenUtils.mPenSensitivity = backSensivity;
                    status.mPenSensitivity = backSensivity;
                    penSignal.onReceivePenSensitivity(backSensivity);

                    timeRun = penCommAgent.getTimeOut().mReqPenSensitivityTimeOutRunnable;
                    break;
                case -45:
                    success = penStatus[2] == 0;
                    BLELogUtil.d(TAG, "NOTIFY_SENSITIVITY_STATUS:" + success);
                    penSignal.onPenSensitivitySetUpResponse(success);

                    timeRun = penCommAgent.getTimeOut().mSetPenSensitivityTimeOutRunnable;
                    break;

                case -55:
                    success = penStatus[2] == 0;
                    BLELogUtil.d(TAG, "NOTIFY_OFFLINE_DELET_STATUS:" + success);
                    if (success) {
                        BLELogUtil.d(TAG, "OFFLINE DELET DATA Success");
                        // A successful delete clears the offline count held by the agent.
                        penCommAgent.setOfflineNum(0);
                    } else {
                        BLELogUtil.d(TAG, "OFFLINE DELET DATA Failure");
                    }
                    penSignal.onPenDeleteOfflineDataResponse(success);

                    timeRun = penCommAgent.getTimeOut().mDeleteOfflineDataTimeOutRunnable;
                    break;
                case -52:
                    success = penStatus[2] == 0;
                    BLELogUtil.d(TAG, "NOTIFY_OFFLINE_PAUSE_STATUS:" + success);
                    if (success) {
                        // A failed pause leaves the flag as it was.
                        bIsContinueOffline = true;
                    }
                    penSignal.onPenPauseOfflineDataTransferResponse(success);

                    timeRun = penCommAgent.getTimeOut().mPauseOfflineDataTransferTimeOutRunnable;
                    break;
                case -51:
                    success = penStatus[2] == 0;
                    BLELogUtil.d(TAG, "NOTIFY_OFFLINE_CONTINUE_STATUS:" + success);
                    bIsContinueOffline = false;
                    penSignal.onPenContinueOfflineDataTransferResponse(success);

                    timeRun = penCommAgent.getTimeOut().mContinueOfflineDataTransferTimeOutRunnable;
                    break;
                case -60:
                    success = penStatus[2] == 0;
                    BLELogUtil.d(TAG, "NOTIFY_OFFLINE_STOP_STATUS:" + success);
                    penSignal.onStopOfflineDownload(success);

                    timeRun = penCommAgent.getTimeOut().mStopPenOffLineTransferTimeOutRunnable;
                    break;
                // Reply to a start or resume of offline transfer. The pause flag chooses which
                // callback is fired, and it is cleared so the next start is treated as new.
                case -61:
                    success = penStatus[2] == 0;
                    BLELogUtil.d(TAG, "NOTIFY_OFFLINE_UPLOAD_STATUS:" + success);
                    if (success) {
                        BLELogUtil.d(TAG, "OFFLINE Start Success");
                        penCommAgent.setProgressNum(0);
                    } else {
                        BLELogUtil.d(TAG, "OFFLINE Start Failure");
                    }
                    if (bIsContinueOffline) {
                        penSignal.onPenContinueOfflineDataTransferResponse(success);
                    } else {
                        penSignal.onStartOfflineDownload(success);
                    }
                    bIsContinueOffline = false;

                    // Both the start and the continue timeouts are cancelled here, since this
                    // reply can answer either request.
                    handler.removeCallbacks(
                            penCommAgent.getTimeOut().mStartPenOffLineTransferTimeOutRunnable);
                    timeRun = penCommAgent.getTimeOut()
                            .mContinueOfflineDataTransferTimeOutRunnable;
                    break;
                case -57:
                    success = penStatus[2] == 0;
                    BLELogUtil.d(TAG, "NOTIFY_OFFLINE_CONFIRM_STATUS:" + success);

                    timeRun = penCommAgent.getTimeOut().mSetPenOffLineConfirmTimeOutRunnable;
                    break;
                // Four-byte little-endian count from byte 2. Dividing and later multiplying by 10
                // rounds it down to a multiple of ten: 1234 is stored as 123 and reported as 1230.
                case -63:
                    int offlinenum = 0;
                    tmp = new byte[4];
                    System.arraycopy(penStatus, 2, tmp, 0, tmp.length);
                    offlinenum |= tmp[0] & 0xff;
                    offlinenum |= tmp[1] << 8 & 0xff00;
                    offlinenum |= tmp[2] << 16 & 0xff0000;
                    offlinenum |= tmp[3] << 24 & 0xff000000;
                    offlinenum = offlinenum / 10;
                    BLELogUtil.d(TAG, "NOTIFY_OFFLINE_INFO PEN_OFFLINE_LIST:" + offlinenum);
                    penCommAgent.setOfflineNum(offlinenum);
                    penSignal.onOfflineDataList(offlinenum * 10);

                    timeRun = penCommAgent.getTimeOut().mReqPenOffLineDataListTimeOutRunnable;
                    break;
                case -33:
                    success = penStatus[2] == 0;
                    BLELogUtil.d(TAG, "NOTIFY_WRITE_CUSTOMERID:" + success);
                    penSignal.onPenWriteCustomerIDResponse(success);

                    timeRun = penCommAgent.getTimeOut().mSetPenCustomerIDTimeOutRunnable;
                    break;
                // Two 16-bit little-endian numbers joined by a space; bytes 01 00 02 00 give "1
                // 2".
                case -35:
                    int customerid = 0;
                    customerid |= penStatus[2] & 0xff;
                    customerid |= penStatus[3] << 8 & 0xff00;
                    String customer1 = "" + customerid;
                    customerid = 0;
                    customerid |= penStatus[4] & 0xff;
                    customerid |= penStatus[5] << 8 & 0xff00;
                    String customer2 = customer1 + " " + customerid;
                    BLELogUtil.d(TAG, "NOTIFY_CUSTOMER_ID:" + customer2);
                    status.mPenCustomer = customer2;
                    penSignal.onReceivePenCustomer(customer2);
                    timeRun = penCommAgent.getTimeOut().mReqCustomerIDTimeOutRunnable;
                    break;
                // Starts the Bluetooth upgrade when an upgrade handler is set, whatever the status
                // byte says.
                case -11:
                    success = penStatus[2] == 0;
                    BLELogUtil.d(TAG, "NOTIFY_WRITE_OTA_PARA :" + success);
                    if (mcuUpgrade != null)
                        mcuUpgrade.startBtUpgrade();
                    timeRun = penCommAgent.getTimeOut().mSetPenOtaTimeOutRunnable;
                    break;
                case -13:
                    success = penStatus[2] == 0;

                    BLELogUtil.d(TAG, "NOTIFY_WRITE_PENPOINT_PARA :" + success);
                    timeRun = penCommAgent.getTimeOut().mSetPenPointParaTimeOutRunnable;
                    break;
                case -27:
                    BLELogUtil.i(TAG, "onReceivePenAllStatus:Constants.NOTIFY_PEN_TYPE");
                    // bInt is signed, so type bytes of 0x80 and above are negative and take the
                    // first branch below.
                    byte bInt = (byte) (penStatus[2] & 0xff);
                    // This assigns the int field; from the String declaration below to the end of
                    // this case, penType names the local string instead.
                    penType = bInt;
                    PenUtils.setPenDisTanceAndAngle(penType);
                    // Type 3 requests its offline data list as soon as its type is known.
                    if (penType == 3) {
                        BLELogUtil.d(TAG, "PEN_T101A getPenOfflineDataList :" + penType);
                        penCommAgent.getPenOfflineDataList();
                    }

                    String penType = PenUtils.getPenTypeString(bInt);
                    status.mPenType = penType;
                    status.mPenMold = bInt;
                    BLELogUtil.d(TAG, "NOTIFY_PEN_TYPE penType:" + bInt + "," + penType);
                    penSignal.onReceivePenTypeInt(bInt);
                    penSignal.onReceivePenType(penType);

                    // Types 0 to 7, 17, 23 and 24 use the older status path, and of these only 23
                    // and 24 request the MCU version. Every other type switches to the newer path,
                    // requests the MCU version and reports all status at once. The static flag
                    // chosen here also picks the version format in getMcuString.
                    if (bInt <= 7 || bInt == 23
                            || bInt == 24
                            || bInt == 17) {
                        if (bInt == 23
                                || bInt == 24) {
                            penCommAgent.getPenMcuFirmVersion();
                        }
                        PenUtils.is130GetPenAllStatus = false;
                    } else {
                        PenUtils.is130GetPenAllStatus = true;
                        penCommAgent.getPenMcuFirmVersion();
                    }
                    if (PenUtils.is130GetPenAllStatus) {
                        penSignal.onReceivePenAllStatus(status);
                    }
                    timeRun = penCommAgent.getTimeOut().mReqPenTypeTimeOutRunnable;

                    break;
                case -37:
                    BLELogUtil.i(TAG + "NOTIFY_MCU: " + BLEByteUtil.bytesToHexString(penStatus));

                    byte commandType = penStatus[0];
                    // getMcuString is called with devFlag and buildNumber as its intA and intB, so
                    // the release number is byte 4 times ten plus byte 5.
                    int devFlag = penStatus[4] & 0xff;
                    int buildNumber = penStatus[5] & 0xff;
                    String versionInfo = null;
                    versionInfo = getMcuString(penStatus, devFlag, buildNumber);
                    status.mPenMcuVersion = versionInfo;
                    BLELogUtil.d(TAG + "NOTIFY_MCUFIRMWARE:" + versionInfo);
                    // In the newer path, byte 8 is the flash type; the second argument is 128 when
                    // that byte is 1 and 8 otherwise. It then requests the test MCU version, and
                    // the version callback comes later from the 74 case.
                    if (PenUtils.is130GetPenAllStatus) {
                        status.mPenFlash = penStatus[8] & 0xFF;
                        int flag = 8;
                        if (penStatus[8] == 0x01) {
                            flag = 128;
                        }
                        penSignal.onReceivePenFlashType(penStatus[8] & 0xFF, flag);
                        penCommAgent.ReadPenTestMcuVersion();
                    } else {
                        status.mPenBoot = "";
                        if (versionInfo.startsWith("V") || versionInfo.startsWith("B")) {
                            // strip the V/B prefix
                            status.mCurrentPenMcuVersion = versionInfo.substring(1, versionInfo.length());
                        }
                        penSignal.onReceivePenMcuVersion(versionInfo);
                    }
                    timeRun = penCommAgent.getTimeOut().mReqMCUPenFirmwareTimeOutRunnable;

                    break;
                case -87:
                    byte battery = 0x00;
                    battery = (byte) (battery << 8 & 0xff00 | penStatus[2] & 0xff);
                    status.mPenBattery = battery;
                    // Byte 3 equal to 1 means not charging; any other value is reported as
                    // charging. For example 32 01 gives level 50, not charging.
                    boolean isCharging = penStatus[3] != 1;
                    penSignal.onReceivePenBattery(battery, isCharging);
                    BLELogUtil.d(TAG, "NOTIFY_BATTERY:" + battery + ",PEN_CHARGING:" + isCharging);

                    timeRun = penCommAgent.getTimeOut().mReqPenBatteryTimeOutRunnable;
                    break;
                case -21:
                    byte dataType = 0x00;
                    dataType = (byte) (dataType << 8 & 0xff00 | penStatus[2] & 0xff);
                    BLELogUtil.d(TAG, "NOTIFY_READ_PEN_DATATYPE :" + dataType);
                    status.mPenDataType = dataType;
                    penSignal.onReceivePenDataType(dataType);

                    timeRun = penCommAgent.getTimeOut().mReqPenDataTypeTimeOutRunnable;
                    break;
                case -23:
                    success = penStatus[2] == 0;
                    BLELogUtil.d(TAG, "NOTIFY_WRITE_PEN_DATATYPE :" + success);
                    penSignal.onPenDotTypeResponse(success);

                    timeRun = penCommAgent.getTimeOut().mSetPenDotTypeTimeOutRunnable;
                    break;

                // Element code from the optical reader. Byte 1 of 8 uses the short format, and
                // otherwise the top bit of byte 2 selects the long or the older layout.
                case -31:
                    BLELogUtil.i(TAG, "penNotifyCommand:NOTIFY_READ_OIDFORMAT " + BLEByteUtil.Bytes2HexString(penStatus));
                    byte oidFlag = penStatus[2];
                    int oidSize = oidFlag >> 7 & 1;
                    long index;
                    // Bytes 3 to the end are read as one big-endian hex number and the low 10 bits
                    // are dropped.
                    if (penStatus[1] == 8) {
                        index = Long.parseLong(BLEByteUtil.bytesToHexString2(
                                Arrays.copyOfRange(penStatus, 3, penStatus.length)), 16) >> 10;
                    } else if (oidSize == 1) {
                        int format = (oidFlag & 0xf0) >> 4;
                        BLELogUtil.i(TAG, "---noidf--- " + format);
                        // Format 9 puts the low two bits of byte 2 in front of bytes 3 to 8 as one
                        // more hex digit, then drops the low 4 bits.
                        if (format == 9) {
                            index = Long.parseLong((penStatus[2] & 3)
                                    + BLEByteUtil.bytesToHexString2(Arrays.copyOfRange(penStatus, 3, 9)), 16) >> 4;
                        } else {
                            index = Long.parseLong(BLEByteUtil.bytesToHexString2(
                                    Arrays.copyOfRange(penStatus, 8, penStatus.length)), 16);
                        }
                    } else if (oidSize == 0) {
                        // The older layout picks its variant from the high nibble of byte 6: 0x40
                        // selects OID3 and 0 selects OID2. Any other value gives index 0, which is
                        // not reported.
                        BLELogUtil.e(TAG, "flag1 == 0");
                        byte oidType = penStatus[6];
                        if ((oidType & 0xf0) == 64) {
                            BLELogUtil.i(TAG, "---OID3---");
                            // OID3 takes 24 bits from bytes 11 to 13 and the top nibble of byte 10
                            // as bits 28 to 31.
                            int low = penStatus[13] & 0xff | penStatus[12] << 8 & 0xff00 | penStatus[11] << 16 & 0xff0000;
                            int high = penStatus[10] << 24 & 0xf0000000;
                            index = high | low;
                        } else if ((oidType & 0xf0) != 0) {
                            index = 0;
                        } else {
                            // OID2 is 16 bits, byte 12 high and byte 13 low; for example 01 02
                            // gives 258, which splits into index 258 with SA to SD all 0.
                            BLELogUtil.i(TAG, "---OID2---");
                            int high = penStatus[12] << 8 & 0xff00;
                            int low = penStatus[13] & 0xff;
                            index = low | high;
                        }
                    } else {
                        BLELogUtil.e(TAG, "mPen_penOIDSize===" + oidSize);
                        index = 0;
                    }
                    BLELogUtil.i(TAG, "penNotifyCommand:index " + index);
                    // checkElementCode returns null for an index of zero or less, so no callback
                    // is made for those.
                    ElementCode elementCode = checkElementCode(index);
                    if (elementCode != null) {
                        penSignal.onReceiveElementCode(elementCode, index);
                        BLELogUtil.d(TAG, "penNotifyCommand NOTIFY_ElementCode:" + elementCode);
                    }
                    break;

                case -39:
                    // Two 16-bit little-endian pressure values from bytes 2 to 3 and 4 to 5.
                    int twenty = 0x00;
                    int thirdTwenty = 0x00;
                    twenty = penStatus[2] & 0xff;
                    twenty += penStatus[3] << 8 & 0xff00;
                    thirdTwenty = penStatus[4] & 0xff;
                    thirdTwenty += penStatus[5] << 8 & 0xff00;
                    BLELogUtil.d(TAG, "NOTIFY_PRESSURE_VALUE twenty:" + twenty + ",threeHundred:" + thirdTwenty);
                    status.mPenTwentyPressure = twenty;
                    status.mPenThirdPressure = thirdTwenty;
                    penSignal.onReceivePresssureValue(twenty, thirdTwenty);
                    timeRun = penCommAgent.getTimeOut().mReqPenPressureTimeOutRunnable;
                    break;
                case -25:
                    byte dotType = 0x00;
                    dotType = (byte) (dotType << 8 & 0xff00 | penStatus[2] & 0xff);
                    PenUtils.penDotType = dotType;
                    status.mPenDotType = dotType;
                    // The dot type sets two process-wide flags as well as status: the deviation
                    // flag for its listed values and the static large x-distance flag for a second
                    // list.
                    status.isOpenDeviation = dotType == 0x12
                            || dotType == 0x13 || dotType == 0x14
                            || dotType == 0x33 || dotType == 0x34
                            || dotType == 0x53 || dotType == 0x73;
                    if (dotType == 0x23 ||
                            dotType == 0x33 ||
                            dotType == 0x73 ||
                            dotType == 0x24 ||
                            dotType == 0x34) {
                        Constants.isLargeXdistPerunit = true;
                    } else {
                        Constants.isLargeXdistPerunit = false;
                    }
                    penSignal.onReceivePenDotType(dotType);
                    timeRun = penCommAgent.getTimeOut().mReqPenDotTypeTimeOutRunnable;
                    break;
                case -59:
                    // A one-byte payload carries a status; a longer one is taken as a checksum,
                    // and success is then reported after a delay.
                    if ((penStatus[1] & 0xff) == 1) {
                        success = penStatus[2] == 0;
                        BLELogUtil.d(TAG, "NOTIFY_OFFLINE_END_STATUS:" + success);
                        penSignal.onFinishedOfflineDownload(success);
                    } else {
                        offlineEndCheckSum(penStatus);
                    }
                    break;
                case 69://pen auto shut down
                    BLELogUtil.d(TAG, "NOTIFY_PEN_SHUT_DOWN_STATUS:");
                    // Unlike the reply cases, this packet comes from the pen unasked, and the
                    // disconnect uses the MAC from the earlier -91 reply.
                    if (mac != null && !TextUtils.isEmpty(mac)) {
                        penCommAgent.disconnect(mac);
                    }
                    break;
                case 72:
                    boolean saveStatus = penStatus[2] == 0;
                    BLELogUtil.d(TAG, "NOTIFY_WRITE_PEN_SAVE_OFFLINE_DATA_STATUS :" + saveStatus);
                    timeRun = penCommAgent.getTimeOut().mWritePenSaveOfflineDataTimeOutRunnable;
                    break;
                case -75:
                    success = penStatus[2] == 0;
                    BLELogUtil.d(TAG, "NOTIFY_FACTORYRESET_STATUS:" + success);
                    penSignal.onPenFactoryResetSetUpResponse(success);
                    timeRun = penCommAgent.getTimeOut().mSetPenFactoryRstTimeOutRunnable;
                    break;
                // Reports the color byte but cancels no timeout.
                case -16:
                    byte resultColor = 0x00;
                    resultColor = (byte) (resultColor << 8 & 0xff00 | penStatus[2] & 0xff);
                    BLELogUtil.d(TAG, "NOTIFY_WRITE_CHANGE_APPLED :" + resultColor);
                    penSignal.onReceivePenHandwritingColor(resultColor);
                    break;
                case -111:
                    BLELogUtil.d(TAG, "NOTIFY_READ_MCU_UNIQUE_CODE :" + (penStatus[2] == 0));
                    timeRun = penCommAgent.getTimeOut().mReadPenMcuUniqueCodeTimeOutRunnable;
                    break;

                // Extended command: byte 1 is the mode, byte 2 the code and byte 3 the status,
                // with a flag and a result at bytes 4 and 5. The checks run in order and the first
                // match ends the case.
                case 0:
                    byte Mode = penStatus[1];
                    byte code = penStatus[2];
                    byte status1 = penStatus[3];
                    if (Mode == 0x08 && code == 0x05 && status1 == 0x00) {
                        penSignal.onReceiveInvalidCodeReportingRange(penStatus);
                        break;
                    }
                    // The request-invalid-code result comes from byte 5 being 0, and the raw
                    // packet is also reported.
                    if (Mode == 0x08 && code == 0x06 && status1 == 0x05) {
                        BLELogUtil.i(TAG, "----set REQ_PEN_INVALID_STATUS----" + false);
                        penSignal.onReceiveInvalidReqCode(penStatus[5] == 0);
                        penSignal.onReceivePenBothCommandData(penStatus);
                        break;
                    }
                    // A set-invalid-code reply reports the same result both as a request result
                    // and as a set result.
                    if (Mode == 0x08 && code == 0x06 && status1 == 0x04) {
                        BLELogUtil.i(TAG, "----set SET_PEN_INVALID_STATUS----" + (penStatus[5] == 0));
                        penSignal.onReceiveInvalidReqCode(penStatus[5] == 0);
                        penSignal.onReceiveInvalidSetCode(penStatus[5] == 0);
                        break;
                    }

                    if (Mode == 0x08 && code == 0x06 && status1 == 0x00 && penStatus[4] == 0X01) {//lens offset section
                        penSignal.onLensOffsetSwitchCallback(penStatus[5] == 0);
                        break;
                    }

                    if (Mode == (byte) 0x08 && code == 0x03 && status1 == 0x00 && penStatus[4] == 0X01) {//start MCU upgrade
                        if (mcuUpgrade != null) {
                            mcuUpgrade.startMCUUpgrade(penStatus[5]);
                        }
                        break;
                    }

                    if (Mode == 0x08 && code == 0x03 && status1 == 0x01 && penStatus[4] == 0X01) {//end MCU upgrade
                        if (mcuUpgrade != null) {
                            mcuUpgrade.endMCUUpgrade(penStatus[5]);
                        }
                        break;
                    }

                    if (Mode == 0x08 && code == 0x03 && status1 == 0x02 && penStatus[4] == 0X01) {//open MCU upgrade
                        if (mcuUpgrade != null) {
                            mcuUpgrade.openMCUUpgrade();
                        }
                        break;
                    }

                    if (Mode == (byte) 0x17 && code == (byte) 0x63) {//GET PEN FLASH TYPE
                        int flashType = 0;
                        // Byte 5 of 128 maps to flash type 1 and 8 to type 2; the raw byte passed
                        // alongside is signed, so 128 arrives as -128.
                        switch (penStatus[5] & 0xff) {
                            case 128:
                                flashType = 1;
                                break;
                            case 8:
                                flashType = 2;
                                break;
                            default:
                                flashType = 0;
                                break;
                        }
                        penSignal.onReceivePenFlashType(flashType, penStatus[5]);
                        penSignal.onReceivePenBothCommandData(penStatus);
                        break;
                    }

                    // The buzzer result is taken from the last byte of the packet, whatever its
                    // length.
                    if (code == 0x04) {//Pen set buzzer state back
                        BLELogUtil.i(TAG, "----set 蜂鸣器鸣叫是否成功----" + (penStatus[penStatus.length - 1] == 0));
                        penSignal.onReceivePenBuzzerBuzzes(penStatus[penStatus.length - 1] == 0);
                    }
                    // Packets that none of the checks above ended reach here, including buzzer
                    // replies, so the raw packet is always reported for them.
                    penSignal.onReceivePenBothCommandData(penStatus);  //print all command back data
                    break;
                case 41:
                    penSignal.onReceiveInvalidCodeReportingRange(penStatus);
                    // falls through: the set result is reported as well
                case 39:
                    // Byte 2 equal to 0 means the invalid-code setting was applied.
                    BLELogUtil.i(TAG, "----set SET_PEN_INVALID_CODE----" + (penStatus[2] == 0));
                    penSignal.onReceiveInvalidSetCode(penStatus[2] == 0);
                    break;
                case 74:
                    // Byte 3 is a package count added to the MCU version; bytes 4 and 5 form a
                    // test version "a.b" only when the packet is longer than 4 bytes.
                    int packageNum = penStatus[2];
                    int packageSum = penStatus[3] & 0xff;
                    String totalTestVersion = "";
                    if (penStatus.length > 4) {
                        totalTestVersion = (penStatus[4] & 0xff) + "." + (penStatus[5] & 0xff);
                    }
                    status.mTail = packageSum + "";
                    status.mPenBoot = totalTestVersion;
                    // Extends the version stored by the -37 case. For example "V12.5" with count 3
                    // gives current version "12.5.3" and reports "V12.5.3".
                    if (!TextUtils.isEmpty(status.mPenMcuVersion)) {
                        if (status.mPenMcuVersion.startsWith("V")
                                || status.mPenMcuVersion.startsWith("B")) {
                            status.mCurrentPenMcuVersion = status.mPenMcuVersion.substring(1,
                                    status.mPenMcuVersion.length()) + "." + packageSum;
                        }
                    }
                    // Both callbacks get the stored version with the count appended. If no MCU
                    // version has been stored yet, the text starts with "null".
                    penSignal.onReceivePenMcuTestCode(status.mPenMcuVersion + "." + packageSum, penStatus.length > 4, totalTestVersion);
                    penSignal.onReceivePenMcuVersion(status.mPenMcuVersion + "." + packageSum);
                    break;
                default:
                    BLELogUtil.d(TAG, "unKnow Command");
                    break;
            }
            // Removing the timeout runnable keeps it from firing after its reply has arrived;
            // removing one that is no longer posted has no effect.
            if (timeRun != null) {
                handler.removeCallbacks(timeRun);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Should be called before packets arrive; penNotifyCommand drops every notification while this
     * is null.
     */
    public void setPenSignal(TQLPenSignal penSignal) {
        this.penSignal = penSignal;
    }

    /**
     * Optional; each upgrade step checks it for null and is skipped when none is set.
     */
    private PenCommAgent.MCUPenCmdInterface mcuUpgrade;

    public void setMcuUpgrade(PenCommAgent.MCUPenCmdInterface mcuUpgrade) {
        this.mcuUpgrade = mcuUpgrade;
    }
}
