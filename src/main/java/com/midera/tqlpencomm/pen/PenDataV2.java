/*
 * Turns raw pen packets into Dot events and hands them to a TQLPenSignal listener, either at once
 * or after a chain of filters. analysisDot decodes a two-packet pen-down or a relative move/up
 * packet, angleCorrect shifts the point by a tilt offset, and SetDot then forwards it raw or, when
 * split filtration is on, runs it through a one-dot delay (sendMyLastDot), duplicate and
 * stray-point removal over three dots (srcDot/SetRemoveSurplus), a five-dot outlier window
 * (SetInvalidDot/thanFunc) and Bezier smoothing (SetlinearSmooth3Dot) before setCallBackFunDot
 * stamps a counter and sends it. Every stage keeps its buffers and stroke state in fields of the
 * single lazily created instance, so a pen-down must come before its moves, and PEN_UP dots are
 * what drain the filter buffers. setPenSignal must be called before dots are delivered outside
 * test mode.
 */
package com.midera.tqlpencomm.pen;

import com.midera.tqlpencomm.Constants;
import com.midera.tqlpencomm.bean.Dot;
import com.midera.tqlpencomm.bean.PenStatus;
import com.midera.tqlpencomm.listener.TQLPenSignal;
import com.midera.tqlpencomm.util.BLELogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 数据处理类
 */

public class PenDataV2 {
    /**
     * Log tag, also used as the monitor when the singleton is created.
     */
    private static final String TAG = "PenDataV2";
    private TQLPenSignal penSignal;
    /**
     * Copy of the decoded pen-down dot; move/up packets carry offsets relative to its x and y, and
     * its timelong is advanced by each move packet's duration byte.
     */
    private Dot downDot;
    /**
     * First half (8 payload bytes) of a two-packet pen-down, kept until the second half arrives.
     */
    private byte[] down;
    /**
     * True only between a fully decoded pen-down and the PEN_UP that moveUpAnalysis emits; move
     * packets are ignored while it is false.
     */
    private boolean IsDownfish;
    private long handleDownTimestamp;
    /**
     * Dot held back one step in split-filtration mode; it is sent on when the next dot arrives.
     */
    private Dot lastdot;
    /**
     * Force of the previous dot; halved to fill in force during the zero-pressure grace packets.
     */
    private int lastforce;
    /**
     * Consecutive zero-pressure move packets; reset on pen-down and on any non-zero pressure.
     */
    private int upCount;//容错机制（笔迹变轻相应延迟最大设为3）
    // 角度矫正
    private double gAngleOffx = 0, gAngleOffy = 0;
    /**
     * Angle from which the current tilt offset gAngleOffx/gAngleOffy (in coordinate units) was
     * computed; it changes on pen-down and when the angle settles at a new value.
     */
    private int gCurAngle = 0;
    /**
     * Last angle accepted as continuous (within 10 of its predecessor); used to tell a stable new
     * angle from a spike.
     */
    private int gPAngle = 0;
    /**
     * Set when a touch-marked pen-down is dropped in sendMyLastDot, so the next normal dot is
     * promoted to PEN_DOWN.
     */
    private boolean ISdownDot;//是否是触点

    //数据处理使用
    private List<Dot> thanFuncDots = new ArrayList<>();
    private List<Dot> doubtDots = new ArrayList<>();//可疑点记录点
    /**
     * At most three dots examined by SetRemoveSurplus; each call of it removes exactly one of
     * them.
     */
    private List<Dot> spotdots = new ArrayList<>(); //去除电子点的记录点
    private List<Dot> smooths = new ArrayList<>(); //3point平滑记录点
    /**
     * Dots waiting for Bezier smoothing before output.
     */
    private List<Dot> linears = new ArrayList<>(); //平滑处理记录点
    /**
     * When false SetDot sends each dot straight out; when true it goes through the filter chain.
     */
    private boolean isSplitFiltration; //是否开启一笔一画

    /**
     * Counter stamped on filtered output dots; cycles through 0..246.
     */
    private int dotCountNumber = 0; //唯一标识计数

    private static PenDataV2 mPenData;

    /**
     * Lazily creates the one shared instance with double-checked locking on TAG; every caller
     * shares the stroke state held in the fields.
     */
    protected static PenDataV2 getInstance() {
        if (mPenData == null) {
            synchronized (TAG) {
                if (mPenData == null) {
                    mPenData = new PenDataV2();
                }
            }
        }
        return mPenData;
    }

    private PenDataV2() {
    }

    /**
     * 解析点信息
     *
     * @param packet
     * @param isOnline
     */
    public void analysisDot(byte[] packet, boolean isOnline) {
        Dot dot = null;
        // The first byte selects the packet kind: -2 (0xFE as a signed byte) is a pen-down half,
        // -4 (0xFC) a move or up; anything else is dropped.
        switch (packet[0]) {
            case -2:
                dot = downAnalysis(packet);
                // The first half of a pen-down returns null, so nothing is output until the second
                // half completes it.
                if (dot == null) {
                    return;
                }
                break;
            case -4:
                dot = moveUpAnalysis(packet);
                // Null when no completed pen-down is active, for example after the stroke's
                // PEN_UP.
                if (dot == null) {
                    return;
                }
                break;
            default:
                return;
        }

        // 角度矫正
        dot = angleCorrect(dot);

        // Correction runs before SetDot so both the raw stream and the filter chain see corrected
        // coordinates.
        SetDot(dot, isOnline);

    }

    /**
     * 角度矫正
     *
     * @param dot
     */
    public Dot angleCorrect(Dot dot) {
        // Tilt correction applies only to these pen dot types; other types fall through and only
        // get ab_x/ab_y filled in.
        switch (PenUtils.penDotType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 35:
            case 36:
            // A pen-down always resets the offset and both tracked angles to its own angle.
            if (dot.type == Dot.DotType.PEN_DOWN) {
                gAngleOffx = angleToOffx(dot.angle);
                gAngleOffy = angleToOffy(dot.angle);
                gCurAngle = dot.angle;
                gPAngle = dot.angle;
            } else {
                // pAngle is the drift from the angle behind the current offset, cAngle the step
                // from the last continuous angle. The offset moves only when the drift passes 45
                // while the step is under 5. E.g. an angle rising by 8 per dot from 90 keeps
                // gPAngle following, and at 138 after 134 (drift 48, step 4) the offset is
                // recomputed. A jump of 10 or more does not move gPAngle.
                int pAngle = angleDifferent(dot.angle, gCurAngle);
                int cAngle = angleDifferent(dot.angle, gPAngle);
                if (pAngle > 45 && cAngle < 5) {
                    gAngleOffx = angleToOffx(dot.angle);
                    gAngleOffy = angleToOffy(dot.angle);
                    gCurAngle = dot.angle;
                }
                if (cAngle < 10) {
                    gPAngle = dot.angle;
                }
            }
            // The offset is split into whole units taken from x/y and hundredths taken from fx/fy,
            // and a borrow or carry keeps fx/fy in 0..99. E.g. x=10, fx=20 minus 2.37 gives x=8,
            // fx=-17, then fx=83, x=7, i.e. 7.83.
            int offx = 0, offy = 0;
            offx = (int) gAngleOffx;
            offy = (int) gAngleOffy;
            int offyf = (int) ((gAngleOffy - offy) * 100);
            dot.x -= offx;
            dot.fx -= (int) ((gAngleOffx - offx) * 100);
            if (dot.fx < 0) {
                dot.fx += 100;
                dot.x -= 1;
                // Coordinates are clamped at 0 rather than going negative.
                if (dot.x < 0) {
                    dot.x = 0;
                }
            } else if (dot.fx >= 100) {
                dot.fx -= 100;
                dot.x += 1;
            }

            dot.y -= offy;
            dot.fy -= offyf;
            if (dot.fy < 0) {
                dot.fy += 100;
                dot.y -= 1;
                if (dot.y < 0) {
                    dot.y = 0;
                }
            } else if (dot.fy >= 100) {
                dot.fy -= 100;
                dot.y += 1;

            }
            break;
        }
        // ab_x/ab_y are the combined coordinates in units (x + fx/100) that all later filters use;
        // they are computed for every dot whether or not correction applied.
        dot.ab_x = dot.x + (float) dot.fx / 100;
        dot.ab_y = dot.y + (float) dot.fy / 100;
        return dot;

    }

    /**
     * 更新 笔尖丢弃长度
     *
     * @param count
     * @param index
     * @param Average
     */
    private void nOIndexAverage(int count, int index, float[] Average) {
        //除自身外的平均值 float Average[0] 阈值float Average[1]
        float averagex, averagey;

        // Fills Average[0] with the mean of (mean x, mean y) over the window dots other than
        // index, and Average[1] with the same over all dots including it. As a side effect it sets
        // the global Constants.InvalidDis, which thanFunc reads right after, so the two must run
        // in this order. count must be at least 2, since it divides by count - 1 and reads dot 0
        // or 1.
        averagex = 0;
        averagey = 0;
        double ab_x = 0;
        double ab_y = 0;

        double curx, cury;
        for (int i = 0; i < count; i++) {
            if (i != index) {
                ab_x = 0;
                ab_y = 0;
                ab_x = thanFuncDots.get(i).x;
                ab_y = thanFuncDots.get(i).y;
                ab_x += thanFuncDots.get(i).fx / 100.0;
                ab_y += thanFuncDots.get(i).fy / 100.0;
                averagex += ab_x;
                averagey += ab_y;
            }
        }
        Average[0] = (averagex / (count - 1) + averagey / (count - 1)) / 2;

        double ab_x1, ab_x2, ab_y1, ab_y2;
        // The reference dot is the first window dot other than the one under test.
        if (index == 0) {

            ab_x1 = thanFuncDots.get(1).x;
            ab_x2 = thanFuncDots.get(1).fx / 100.0;
            ab_y1 = thanFuncDots.get(1).y;
            ab_y2 = thanFuncDots.get(1).fy / 100.0;
        } else {

            ab_x1 = thanFuncDots.get(0).x;
            ab_x2 = thanFuncDots.get(0).fx / 100.0;
            ab_y1 = thanFuncDots.get(0).y;
            ab_y2 = thanFuncDots.get(0).fy / 100.0;
        }

        // InvalidDis is the reference dot's distance from Average[0] on the same (x+y)/2 scale,
        // plus a sixth of Constants.threshold.
        float InvalidDisLoc = (Math.abs((float) ((ab_x1 + ab_x2 + ab_y1 + ab_y2) / 2) - Average[0])) + (Constants.threshold / 6.0F);
        Constants.InvalidDis = InvalidDisLoc;

        curx = thanFuncDots.get(index).x;
        cury = thanFuncDots.get(index).y;
        curx += thanFuncDots.get(index).fx / 100.0;
        cury += thanFuncDots.get(index).fy / 100.0;
        // Average[1] adds the tested dot to the other dots' sums, so |Average[1] - Average[0]|
        // equals that dot's distance from the others' mean divided by count.
        Average[1] = (float) (averagex + curx) / count + (float) (averagey + cury) / count;
        Average[1] /= 2;

    }


    /**
     * 去除多余点
     *
     * @param dotcount 记录点个数
     * @param isOnline 是否是在线
     */
    private void SetRemoveSurplus(int dotcount, boolean isOnline) {

        // Works on the first three buffered dots a, b, c and removes exactly one of them: the
        // first rule that matches drops a, b or c, and if none matches, a is released to
        // SetInvalidDot.
        float ab_x1, ab_x2, ab_y1, ab_y2;
        ab_x1 = (Math.abs((spotdots.get(0).ab_x - spotdots.get(1).ab_x)));
        ab_x2 = (Math.abs((spotdots.get(1).ab_x - spotdots.get(2).ab_x)));
        // xn and yn are the mean step per axis over a→b and b→c.
        float xn = (ab_x1 + ab_x2) / 2;
        ab_y1 = (Math.abs((spotdots.get(0).ab_y - spotdots.get(1).ab_y)));
        ab_y2 = (Math.abs((spotdots.get(1).ab_y - spotdots.get(2).ab_y)));
        float yn = (ab_y1 + ab_y2) / 2;

        // At a stroke start, a is discarded and b becomes the PEN_DOWN when, on one axis, the step
        // a→b departs from the mean step by more than SurplusDis (the two steps differ by more
        // than twice SurplusDis) while on the other axis a→b stays under twice b→c. E.g. x steps
        // 3.0 and 0.5 give xn 1.75, a gap of 1.25.
        if (spotdots.get(0).type == Dot.DotType.PEN_DOWN) {
            if ((Math.abs(xn - ab_x2) > Constants.SurplusDis) && (Math.abs((spotdots.get(0).ab_y
                    - spotdots.get(1).ab_y)) < ((Math.abs((spotdots.get(2).ab_y - spotdots.get(1).ab_y))) * 2))
                    || (Math.abs(yn - ab_y2) > Constants.SurplusDis) && (Math.abs((spotdots.get(0)
                    .ab_x - spotdots.get(1).ab_x)) < ((Math.abs((spotdots.get(2).ab_x - spotdots.get(1).ab_x))) * 2))) {
                Dot temdot = spotdots.get(1);
                temdot.type = Dot.DotType.PEN_DOWN;
                spotdots.set(1, temdot);
                spotdots.remove(0);
                return;
            }

        }
        // b is dropped when it lies more than twice as far from a as c does on one axis while
        // staying within twice that distance on the other, so b juts out between its neighbours.
        if ((Math.abs(spotdots.get(0).ab_x - spotdots.get(1).ab_x) > ((Math.abs(spotdots.get(0).ab_x - spotdots.get(2).ab_x)) * 2)
                && Math.abs(spotdots.get(0).ab_y - spotdots.get(1).ab_y) < ((Math.abs(spotdots.get(0).ab_y - spotdots.get(2).ab_y)) * 2)
                || Math.abs(spotdots.get(0).ab_y - spotdots.get(1).ab_y) > ((Math.abs(spotdots.get(0).ab_y - spotdots.get(2).ab_y)) * 2)
                && Math.abs(spotdots.get(0).ab_x - spotdots.get(1).ab_x) < ((Math.abs(spotdots.get(0).ab_x - spotdots.get(2).ab_x)) * 2))) {
            spotdots.remove(1);
            return;

        }

        // At a stroke end, c is dropped and b becomes the PEN_UP with force 0. This needs the x
        // step a→b to stand out from the mean x step by more than SurplusDis. It also needs either
        // the y step a→b to exceed half of b→c, or the y step to stand out by SurplusDis as well
        // while the x step a→b exceeds half of b→c.
        if (spotdots.get(2).type == Dot.DotType.PEN_UP) {
            if ((Math.abs(xn - ab_x1) > Constants.SurplusDis) && ((Math.abs((spotdots.get(0).ab_y - spotdots.get(1).ab_y)) * 2
                    > (Math.abs((spotdots.get(2).ab_y - spotdots.get(1).ab_y)))) || (Math.abs(yn - ab_y1) > Constants.SurplusDis)
                    && ((Math.abs((spotdots.get(0).ab_x - spotdots.get(1).ab_x)) * 2 > (Math.abs((spotdots.get(2).ab_x - spotdots.get(1).ab_x))))))) {
                Dot temdot = spotdots.get(1);
                temdot.force = 0;
                temdot.type = Dot.DotType.PEN_UP;
                spotdots.set(1, temdot);
                spotdots.remove(2);
                return;
            }
        }

        // Otherwise, at a stroke end the turn at b between vectors a→b and b→c is measured. E.g.
        // a=(0,0), b=(1,0), c=(1,1) gives cosine 0, i.e. 90 degrees, above 20, so c is dropped and
        // b ends the stroke. If either vector has zero length the cosine is NaN, the comparison is
        // false and nothing is trimmed.
        if (spotdots.get(2).type == Dot.DotType.PEN_UP) {
            float ax = spotdots.get(0).ab_x;
            float ay = spotdots.get(0).ab_y;

            float bx = spotdots.get(1).ab_x;
            float by = spotdots.get(1).ab_y;

            float cx = spotdots.get(2).ab_x;
            float cy = spotdots.get(2).ab_y;

            float aa = bx - ax;//向量ab
            float ab = by - ay;
            double oa = Math.sqrt(Math.pow(aa, 2) + Math.pow(ab, 2));

            float ba = cx - bx;//向量bc
            float bb = cy - by;
            double ob = Math.sqrt(Math.pow(ba, 2) + Math.pow(bb, 2));

            double c = (aa * ba + ab * bb) / (oa * ob);
            float angle = (float) (Math.acos(c) * 180 / 3.1415926);
            if (angle > 20) {
                Dot temdot = spotdots.get(1);
                temdot.force = 0;
                temdot.type = Dot.DotType.PEN_UP;
                spotdots.set(1, temdot);
                spotdots.remove(2);
                return;
            }
        }


        // With deviation filtering on, b is dropped when b and c both sit within SurplusDisMax of
        // a on one axis and within SurplusDisMin on the other, so the three dots nearly coincide.
        if (PenStatus.getInstance().isOpenDeviation) {
            if (Math.abs(spotdots.get(0).ab_x - spotdots.get(1).ab_x) < Constants.SurplusDisMax && Math.abs(spotdots.get(0).ab_x - spotdots.get(2).ab_x) < Constants.SurplusDisMax
                    && Math.abs(spotdots.get(0).ab_y - spotdots.get(1).ab_y) < Constants.SurplusDisMin && Math.abs(spotdots.get(0).ab_y - spotdots.get(2).ab_y) < Constants.SurplusDisMin
                    || Math.abs(spotdots.get(0).ab_y - spotdots.get(1).ab_y) < Constants.SurplusDisMax && Math.abs(spotdots.get(0).ab_y - spotdots.get(2).ab_y) < Constants.SurplusDisMax
                    && Math.abs(spotdots.get(0).ab_x - spotdots.get(1).ab_x) < Constants.SurplusDisMin && Math.abs(spotdots.get(0).ab_x - spotdots.get(2).ab_x) < Constants.SurplusDisMin) {

                spotdots.remove(1);
                return;
            }
        }

        // No rule matched: a is passed on and leaves the buffer, so two dots remain for the next
        // call.
        SetInvalidDot(spotdots.get(0), isOnline);
        spotdots.remove(0);

    }

    /**
     * 排除重复点后进入去除多余点处理
     *
     * @param dot      传入的dot点数据
     * @param isOnline 是否是在线
     */
    public void srcDot(Dot dot, boolean isOnline) {
        // Between calls spotdots holds at most two dots, because each SetRemoveSurplus call
        // removes one, and a PEN_UP empties it.
        int linesize = spotdots.size();
        int dindex = 0;
        if (linesize > dindex) {
            try {
                // A dot equal to the last buffered one in x, fx, y, fy and type is dropped as a
                // duplicate.
                if ((dot.x == spotdots.get(linesize - 1).x) && (dot.fx == spotdots.get(linesize - 1).fx) && (dot.y == spotdots.get(linesize - 1).y) && (dot.fy == spotdots.get(linesize - 1).fy) && (dot.type == spotdots.get(linesize - 1).type)) {
                    return;
                }
            } catch (Exception e) {
                // If the comparison throws, the buffer is discarded and the dot starts a fresh
                // one.
                BLELogUtil.e("排除重复点", "发生跳页 " + lastdot.toString());
                BLELogUtil.e("排除重复点", "发生跳页 " + dot.toString());

                spotdots.clear();
            }
        }

        spotdots.add(dot);
        linesize++;
        // A PEN_UP flushes the buffer. With fewer than three dots each one goes on unchanged;
        // otherwise one surplus pass runs first, then the remaining dots go on in order.
        if (dot.type == Dot.DotType.PEN_UP) {
            if (linesize < 3) {
                for (int i = 0; i < linesize; i++) {
                    SetInvalidDot(spotdots.get(i), isOnline);
                }
            } else {
                SetRemoveSurplus(linesize, isOnline);
                linesize = spotdots.size();
                for (int i = 0; i < linesize; i++) {
                    SetInvalidDot(spotdots.get(i), isOnline);
                }
            }
            spotdots.clear();

        } else if (linesize >= 3) {
            // Mid-stroke, once three dots are buffered, one pass releases or drops one of them.
            SetRemoveSurplus(linesize, isOnline);

        }

    }


    /**
     * 输出逻辑分发
     *
     * @param dot      传入的dot点数据
     * @param isOnline 是否是在线
     */
    public void SetDot(Dot dot, boolean isOnline) {
        BLELogUtil.i(" SetDot ", "当前解析完数据的  dot = " + dot.toString());

        // In test mode every parsed dot is also shown through TextDataUtil before any filtering.
        if (Constants.openTestDot) {
            sendPointDotNDK(dot, isOnline);
        }

        // Raw mode sends the dot at once, keeping the Counter parsed from the packet.
        if (!isSplitFiltration) { //实时流数据
            sendDot(dot, isOnline);
        } else {
            sendMyLastDot(dot, isOnline);
        }

    }

    /**
     * 输出 到 SDK/NDK
     */
    private void sendDot(Dot dot, boolean isOnline) {
        sendSDKDot(dot, isOnline);
    }


    /**
     * 一笔一画模式下延迟一个点输出
     *
     * @param dot
     * @param isOnline
     * @return
     */
    private boolean sendMyLastDot(Dot dot, boolean isOnline) {
        // For these pen dot types a dot with fx or fy equal to 99 is treated as touch data and is
        // never output itself. A touch down is dropped but marks the next normal dot to become
        // PEN_DOWN; a touch up closes the held dot as a PEN_UP with force 0; other touch dots are
        // ignored.
        switch (PenUtils.penDotType) {
            case 18:
            case 19:
            case 51:
            case 83:
            case 115:
                if (dot.fy == 99 || dot.fx == 99) { // 触点数据
                    if (dot.type == Dot.DotType.PEN_DOWN) {
                        ISdownDot = true;

                        return true;
                    }
                    if (dot.type == Dot.DotType.PEN_UP && lastdot != null) {
                        lastdot.type = Dot.DotType.PEN_UP;
                        lastdot.force = 0;
                        srcDot(lastdot, isOnline);
                        lastdot = null;
                    }
                    return true;
                }
                if (ISdownDot) {
                    dot.type = Dot.DotType.PEN_DOWN;
                    ISdownDot = false;
                }
                break;
        }

        // Output lags one dot: each dot is held in lastdot and the previous one is sent. E.g. D,
        // M1, M2, U sends D on M1, M1 on M2, then M2 and U together on U. A new PEN_DOWN while the
        // held dot is not an up turns that held dot into a PEN_UP with force 0, so the old stroke
        // ends first.
        if (dot.type == Dot.DotType.PEN_DOWN) {
            if (lastdot == null) {
                lastdot = dot;
                return true;
            }
            if (lastdot.type != Dot.DotType.PEN_UP) {
                lastdot.type = Dot.DotType.PEN_UP;
                lastdot.force = 0;
            }
        }

        // lastforce keeps the held dot's last non-zero force. Moves and ups reaching this point
        // rely on an earlier PEN_DOWN having set lastdot.
        if (lastdot.force != 0) {
            lastforce = lastdot.force;
        }
        srcDot(lastdot, isOnline);
        lastdot = dot;

        // An up is sent right after the held dot and nothing stays held, so the next stroke starts
        // with an empty lastdot.
        if (dot.type == Dot.DotType.PEN_UP) {
            srcDot(dot, isOnline);
            lastdot = null;
        }
        return true;
    }

    /**
     * 在NDK上显示绘制点数据
     */
    private void sendPointDotNDK(Dot dot, boolean isOnline) {
        TextDataUtil.getInstance().sendPointDotNDK(dot, isOnline);
    }


    /**
     * 输出到SDK方法
     */
    private void sendSDKDot(Dot dot, boolean isOnline) {
        // Test mode routes output to TextDataUtil instead of the listener. Otherwise isOnline
        // picks the live or offline callback, and penSignal must already be set.
        if (Constants.openTestDot) {
            TextDataUtil.getInstance().sendPointDotTest(dot, isOnline);
        } else {
            if (isOnline) {
                penSignal.onReceiveDot(dot);
            } else {
                penSignal.onReceiveOfflineStrokes(dot);
            }
        }
    }

    /**
     * 算法输出到SDK
     */
    private void setCallBackFunDot(Dot dot, boolean isOnline) {
        BLELogUtil.i("setCallBackFunDot", "输出数据 dot = " + dot.toString());
        // Each filtered dot gets the next counter value, replacing the one parsed from the packet.
        // After 246 the value wraps to 0, so values run 0..246.
        dot.Counter = dotCountNumber;
        dotCountNumber += 1;
        if (dotCountNumber > 246) {
            dotCountNumber = 0;
        }
        sendDot(dot, isOnline);
    }

    /**
     * 点无效显示（作为去除笔尖异常点位数据）
     *
     * @param dot      传入的dot点数据
     * @param isOnline 是否是在线
     */
    private void SetInvalidDot(Dot dot, boolean isOnline) {

        // thanFuncDots starts with the PEN_DOWN until checkdown accepts the opening dots. After
        // that it is a window whose first four dots are already output and whose fifth is the one
        // under test.
        thanFuncDots.add(dot);
        //笔尖抖动算法
        if (dot.type == Dot.DotType.PEN_UP) {
            // A PEN_UP lets checkup decide the remaining dots, then the window is emptied for the
            // next stroke.
            checkup(isOnline); //处理剩余的数据同时清空
            thanFuncDots.clear();
        } else if (thanFuncDots.size() >= 5 && thanFuncDots.get(0).type != Dot.DotType.PEN_DOWN) {
            checksecond(isOnline); //处理第五个点
        } else if (thanFuncDots.size() >= 5 && thanFuncDots.get(0).type == Dot.DotType.PEN_DOWN) {
            checkdown(isOnline); //处理前五个点
        }

    }


    /**
     * 角度(偏移)差值
     *
     * @param angle1
     * @param angle2
     * @return
     */
    private int angleDifferent(int angle1, int angle2) {
        // Absolute difference folded into 0..180 so it measures the shorter way round; e.g. 350
        // and 10 give 340, reported as 20.
        int angle = Math.abs(angle1 - angle2);
        if (angle > 180) {
            angle = 360 - angle;
        }
        return angle;
    }

    /**
     * 更新 笔x角度偏移范围
     *
     * @param intAngle
     * @return
     */
    private double angleToOffx(int intAngle) {
        double doubleAngle;
        // Turns the angle by 180 degrees and converts to radians. The result is the x part of
        // PenUtils.PENLEN_DISTANCE in that direction, divided by the per-unit distance to give
        // coordinate units. E.g. angle 0 gives cos 180° = -1, so the offset is -PENLEN_DISTANCE /
        // getXdistPerunit().
        doubleAngle = ((intAngle + 180) % 360) * Math.PI / 180;
        return PenUtils.PENLEN_DISTANCE * Math.cos(doubleAngle)
                / Constants.getXdistPerunit();
    }

    /**
     * 更新 笔y角度偏移范围
     *
     * @param intAngle
     * @return
     */
    private double angleToOffy(int intAngle) {
        double doubleAngle;
        // Same direction as angleToOffx, with the sine negated and the same x per-unit distance as
        // divisor.
        doubleAngle = ((intAngle + 180) % 360) * Math.PI / 180;
        return PenUtils.PENLEN_DISTANCE * Math.sin(doubleAngle) * -1
                / Constants.getXdistPerunit();
    }

    /**
     * 针对三点进行算法平滑
     *
     * @param dot
     * @param isOnline
     */
    private void SetlinearSmooth3Dot(Dot dot, boolean isOnline) {

        // Dots collect until more than five are buffered or a PEN_UP arrives; only then does
        // smoothing run.
        linears.add(dot);

        if (linears.size() > 5 || dot.type == Dot.DotType.PEN_UP) { //当点数大于5或者收笔的时候
            // Two or fewer dots are too few to smooth and go out as they are. The list is emptied,
            // so the passes and trims below find nothing to do.
            if (linears.size() < 3) { //最小为3个点
                int linesize = linears.size();
                for (int i = 0; i < linesize; i++) {
                    setCallBackFunDot(linears.get(i), isOnline);
                }
                linears.clear();
            }

            // Runs JittelevelcoutMin / 5 smoothing passes over all buffered dots, each using every
            // dot but the last as an anchor; integer division means a value under 5 gives no pass.
            for (int i = 0; i < Constants.JittelevelcoutMin / 5; i++) {
                draw_bezier_curves(linears.size() - 1, linears.size());
            }
            //超出保留数量的点直接输出
            while (linears.size() > Constants.JittelevelcoutMax / 5 && linears.size() != 0) {
                // The loop keeps only JittelevelcoutMax / 5 dots as context for the next round and
                // outputs the oldest; e.g. a limit of 15 keeps 3 of 6 dots and sends the first 3.
                setCallBackFunDot(linears.get(0), isOnline);
                linears.remove(0);
            }

            // On a PEN_UP the kept dots are output too, so nothing carries into the next stroke.
            if (dot.type == Dot.DotType.PEN_UP) {
                //处理剩余几个点
                int linesize = linears.size();
                for (int i = 0; i < linesize; i++) {
                    setCallBackFunDot(linears.get(i), isOnline);
                }
                linears.clear();
            }


        }

    }


    /* function: 贝塞尔插值
     * Alpha: 插值系数
     * Sum: 参与计算的锚点个数
     * Curve: 输出点*/
    private void bezier_interpolation_func(float Alpha, int Sum, Dot Curve) {
        // De Casteljau evaluation at Alpha over the first Sum dots of linears. The first round
        // blends neighbouring anchors into Temp, each later round blends neighbouring Temp entries
        // in place, and Temp[0] ends up as the curve point. Temp has 10 slots, so Sum can be at
        // most 11.
        int index = 0;     //循环变量
        int Doublecur = 1; //轮次
        Dot[] Temp = new Dot[10];

        // With no anchors, Curve is left untouched.
        if (Sum < 1)
            return;
        for (int i = 0; i < 10; i++) {
            Temp[i] = new Dot();
        }
        //维计算轮次
        //每一轮的索引点个数
        for (Doublecur = 1; Doublecur < Sum; Doublecur++) {

            for (index = 0; index < Sum - Doublecur; index++) {
                if (Doublecur == 1) {
                    Temp[index].ab_x = linears.get(index).ab_x * (1 - Alpha) + linears.get(index + 1).ab_x * Alpha;
                    Temp[index].ab_y = linears.get(index).ab_y * (1 - Alpha) + linears.get(index + 1).ab_y * Alpha;
                } else {
                    // Overwriting Temp[index] in place works because Temp[index + 1] is read here
                    // before it is itself overwritten later in the same round.
                    Temp[index].ab_x = Temp[index].ab_x * (1 - Alpha) + Temp[index + 1].ab_x * Alpha;
                    Temp[index].ab_y = Temp[index].ab_y * (1 - Alpha) + Temp[index + 1].ab_y * Alpha;
                }
            }
        }

        Curve.ab_x = Temp[0].ab_x;
        Curve.ab_y = Temp[0].ab_y;
    }


    /**
     * 平滑曲线处理
     *
     * @param n 参与插值的锚点个数
     * @param a 锚点总数
     */

    private void draw_bezier_curves(int n, int a) {
        // Nothing to smooth on an empty list.
        if (linears == null || linears.size() == 0) {
            return;
        }

        Dot arc = null;
        float Alpha = 0;
        float inscreaseNum = 0;
        int index = 0;
        // Alpha steps evenly from 0 to (a-2)/(a-1) over the first a-1 dots; e.g. a=6 gives 0, 0.2,
        // 0.4, 0.6, 0.8. At Alpha 0 the curve point equals linears[0], so the first dot keeps its
        // position, and the last dot is never replaced.
        inscreaseNum = (float) (1.0 / (a - 1));
        for (index = 0; index < a - 1; index++) {
            arc = new Dot();
            bezier_interpolation_func(Alpha, n, arc);
            Alpha += inscreaseNum;
            arc.SectionID = linears.get(index).SectionID;
            arc.OwnerID = linears.get(index).OwnerID;
            arc.BookID = linears.get(index).BookID;
            arc.PageID = linears.get(index).PageID;
            arc.Counter = linears.get(index).Counter;
            arc.force = linears.get(index).force;
            arc.angle = linears.get(index).angle;

            // The smoothed position is split back into whole units and truncated hundredths; e.g.
            // 12.347 becomes x=12, fx=34.
            arc.x = (int) arc.ab_x;
            arc.y = (int) arc.ab_y;

            arc.fx = (int) ((arc.ab_x - arc.x) * 100);
            arc.fy = (int) ((arc.ab_y - arc.y) * 100);

            arc.timelong = linears.get(index).timelong;

            arc.type = linears.get(index).type;
            // The result replaces the dot in place, so later Alpha values in the same pass
            // interpolate over anchors already smoothed. IDs, force, angle, time and type come
            // from the dot being replaced.
            linears.set(index, arc);
        }

    }

    /**
     * 拼接两个字节数组
     *
     * @param src
     * @param pos
     */
    private byte[] concat(byte[] src, byte[] pos) {
        // Returns a new array holding src followed by pos.
        byte[] scr = Arrays.copyOf(src, src.length + pos.length);
        System.arraycopy(pos, 0, scr, src.length, pos.length);

        return scr;
    }

    /**
     * 复制dot
     *
     * @return
     */
    private Dot copyDot(Dot dot) {
        // Builds a separate Dot, so later in-place edits of the emitted dot (angle correction,
        // filters) do not move the reference that move offsets are added to.
        Dot d = new Dot(dot.Counter, dot.SectionID, dot.OwnerID, dot.BookID,
                dot.PageID, dot.timelong, dot.x, dot.y, dot.fx, dot.fy,
                dot.force, dot.angle, dot.type);
        d.ab_x = dot.ab_x;
        d.ab_y = dot.ab_y;
        return d;
    }

    /**
     * 解析Down数据
     *
     * @param data
     * @return
     */
    private Dot downAnalysis(byte[] data) {
        if (data == null) {
            return null;
        }
        // The low nibble of byte 1 says which half of the pen-down this packet carries; bytes 2..9
        // are the payload in both halves.
        int type = data[1] & 0xf;
        Dot pendot = null;
        switch (type) {
            case 0x01:
                // A new first half clears IsDownfish, so move packets are ignored until the second
                // half arrives.
                down = new byte[8];
                IsDownfish = false;
                // 获取后面的8个字节
                System.arraycopy(data, 2, down, 0, 8);
                break;
            // The second half can only be decoded after a first half has filled down.
            case 0x02:
                byte[] buftemp = new byte[8];
                // 获取后面的8个字节
                System.arraycopy(data, 2, buftemp, 0, 8);
                // buf is 16 bytes, first half in 0..7 and second in 8..15, and buf[0] is not read.
                // Bits are picked with byteFetchBit, which counts bit 0 as the most significant.
                byte[] buf = concat(down, buftemp);
                int xHigh = byteFetchBit(buf[1], 1, 7);
                int xMid = 0xFF & buf[2];
                int xLow = 0xFF & buf[3];
                int yHigh = byteFetchBit(buf[4], 7, 7);
                int fxRaw = byteFetchBit(buf[4], 0, 6);
                int yMid = 0xFF & buf[5];
                int yLow = 0xFF & buf[6];
                int fyHigh = byteFetchBit(buf[7], 6, 7);
                int yTail = byteFetchBit(buf[7], 0, 5);
                int angleHigh = byteFetchBit(buf[8], 5, 7);
                int fyLow = byteFetchBit(buf[8], 0, 4);
                int forceHigh = byteFetchBit(buf[9], 6, 7);
                int angleLow = byteFetchBit(buf[9], 0, 5);
                int forceLow = 0xFF & buf[10];

                int Counter = 0xFF & buf[11];
                int timelong = 0xFF & buf[12];
                timelong |= (0xFF & buf[13]) << 8;
                timelong |= (0xFF & buf[14]) << 16;
                timelong |= (0xFF & buf[15]) << 24;
                // x and y are packed values of up to 23 bits that carry both page identifiers and
                // the coordinate. fx and fy are 7-bit fractions, angle has 9 bits and force 10
                // bits.
                int x = (xHigh << 16) | (xMid << 8) | xLow;
                int y = (yHigh << 22) | (yMid << 14) | (yLow << 6) | yTail;
                int fyRaw = fyLow | (fyHigh << 5);
                int angle = (angleHigh << 6) | angleLow;
                int force = (forceHigh << 8) | forceLow;
                // Bytes 12..15 form a little-endian count that is multiplied by 1000.
                long time = timelong * 1000L;

                // The hex round trip yields the three big-endian bytes of the packed value; e.g. x
                // = 0x1A2B3 becomes "1a2b3", padded to "01a2b3", then {0x01, 0xA2, 0xB3}.
                String hexx = Integer.toHexString(x);
                hexx = complement(hexx, 6);
                byte[] xs = hexStringToByteArray(hexx);
                byte x1 = xs[0];
                byte x2 = xs[1];
                byte x3 = xs[2];

                String hexy = Integer.toHexString(y);
                hexy = complement(hexy, 6);
                byte[] ys = hexStringToByteArray(hexy);
                byte y1 = ys[0];
                byte y2 = ys[1];
                byte y3 = ys[2];

                int x_1 = byteFetchBit(x1, 6, 7);
                int x_21 = byteFetchBit(x1, 2, 5);
                int x_22 = byteFetchBit(x1, 1, 1);

                int y_1 = byteFetchBit(y1, 6, 7);
                int y_21 = byteFetchBit(y1, 2, 5);
                int y_22 = byteFetchBit(y1, 1, 1);

                // sectionID takes one bit from the top byte of x and one from that of y, so it is
                // 0..3; ownerID takes four bits from each.
                int sectionID = x_22 | (y_22 << 1);
                int ownerID = x_21 | (y_21 << 4);
                int bookID;
                int pageID;

                //二次数据拆分
                if ((sectionID == 0) || (sectionID == 1) || (sectionID == 2)) {
                    // Both branches take the low 9 bits of the packed value as the coordinate (the
                    // low bit of the middle byte above the low byte). They build a 10-bit bookID
                    // and an 8-bit pageID from the remaining bits.
                    int x_31 = byteFetchBit(x2, 7, 7);
                    int x_32 = byteFetchBit(x2, 3, 6);
                    int x_33 = byteFetchBit(x2, 0, 2);
                    int y_31 = byteFetchBit(y2, 7, 7);
                    int y_32 = byteFetchBit(y2, 3, 6);

                    bookID = ((y_1 << 3) | byteFetchBit(y2, 0, 2)) << 5 | (x_33 | (x_1 << 3));
                    pageID = x_32 | (y_32 << 4);
                    x = (0xFF & x3) | (x_31 << 8);
                    y = (y_31 << 8) | (0xFF & y3);
                } else if (sectionID == 3) {
                    int x_31 = byteFetchBit(x2, 7, 7);
                    int x_32 = byteFetchBit(x2, 3, 6);
                    int x_33 = byteFetchBit(x2, 0, 2);
                    int x_34 = byteFetchBit(x3, 0, 7);
                    int y_31 = byteFetchBit(y2, 7, 7);
                    int y_32 = byteFetchBit(y2, 3, 6);
                    int y_33 = byteFetchBit(y2, 0, 2);
                    int y_34 = byteFetchBit(y3, 0, 7);

                    x = x_34 | (x_31 << 8);
                    bookID = ((y_1 << 3) | y_33) << 5 | (x_33 | (x_1 << 3));
                    pageID = x_32 | (y_32 << 4);
                    y = y_34 | (y_31 << 8);
                } else {
                    bookID = 0;
                    pageID = 0;
                }

                pendot = new Dot();
                pendot.type = Dot.DotType.PEN_DOWN;
                pendot.SectionID = sectionID;
                pendot.OwnerID = ownerID;
                pendot.BookID = bookID;
                pendot.PageID = pageID;
                pendot.x = x;
                // Fractions scale 0..127 to hundredths 0..99; e.g. 64 gives 50.
                pendot.fx = (fxRaw * 100) / 128;
                pendot.y = y;
                pendot.fy = (fyRaw * 100) / 128;
                pendot.force = force;
                pendot.angle = angle;
                pendot.Counter = Counter;

                // 时间处理
                long lastTime = pendot.timelong;
                // time becomes the dot's timelong unless it is below the value already on the new
                // Dot, in which case that value plus 10 is used; a fixed offset is added either
                // way.
                pendot.timelong = (time >= lastTime ? time : lastTime + 10L) + 1262275200000L;
                handleDownTimestamp = new Date().getTime();
                // downDot's timelong becomes the running clock for the stroke.
                downDot = copyDot(pendot);
                IsDownfish = true;
                // lastforce and upCount restart for the new stroke.
                lastforce = 0;
                upCount = 0;
                break;
            default:
                break;
        }
        return pendot;
    }

    /**
     * 左侧补0至指定长度
     *
     */
    public static String complement(String hex, int i) {
        // Left-pads with '0' to length i, and longer strings come back unchanged; e.g. "1a2b3"
        // with 6 gives "01a2b3".
        while (hex.length() < i) {
            hex = "0" + hex;
        }
        return hex;
    }

    /**
     * 移动和抬笔的点解析
     *
     * @param data
     * @return
     */
    private Dot moveUpAnalysis(byte[] data) {
        // Move and up packets are decoded only after a complete pen-down and before that stroke's
        // PEN_UP.
        if (downDot != null && IsDownfish) {
            // Byte 1 is a duration added to the stroke clock. Bytes 2..9 hold a direction bit and
            // magnitude per axis, 7-bit fractions, a 9-bit angle, 10-bit pressure and a counter.
            int datalen = data[1] & 0xff;
            int xMainHigh = byteFetchBit(data[2], 6, 7);
            int xDir = byteFetchBit(data[2], 5, 5);
            int fxHigh = byteFetchBit(data[3], 6, 7);
            int xMainLow = byteFetchBit(data[3], 0, 5);
            int yMainHigh = byteFetchBit(data[4], 6, 7);
            int yDir = byteFetchBit(data[4], 5, 5);
            int fxLow = byteFetchBit(data[4], 0, 4);
            int fyHigh = byteFetchBit(data[5], 6, 7);
            int yMainLow = byteFetchBit(data[5], 0, 5);
            int angleHigh = byteFetchBit(data[6], 5, 7);
            int fyLow = byteFetchBit(data[6], 0, 4);
            int pressureHigh = byteFetchBit(data[7], 6, 7);
            int angleLow = byteFetchBit(data[7], 0, 5);
            int pressureLow = data[8] & 0xff;
            int counter = data[9] & 0xff;

            int xMain = (xMainHigh << 6) | xMainLow;
            int xf = fxLow | (fxHigh << 5);
            int yMain = yMainLow | (yMainHigh << 6);
            int yf = fyLow | (fyHigh << 5);
            int angle = angleLow | (angleHigh << 6);
            int pressure = pressureLow | (pressureHigh << 8);

            Dot dot = new Dot();
            dot.SectionID = downDot.SectionID;
            dot.OwnerID = downDot.OwnerID;
            dot.BookID = downDot.BookID;
            dot.PageID = downDot.PageID;

            // Offsets are relative to the pen-down position, not to the previous dot. A direction
            // bit of 1 adds and anything else subtracts.
            dot.x = downDot.x + (xDir != 1 ? -xMain : xMain);
            dot.fx = (xf * 100) / 128;
            dot.y = downDot.y + (yDir != 1 ? -yMain : yMain);
            dot.fy = (yf * 100) / 128;
            dot.force = pressure;
            dot.angle = angle;
            dot.Counter = counter;
            // downDot.timelong accumulates each packet's duration, so each dot's time is the down
            // time plus all durations so far.
            downDot.timelong += datalen;
            dot.timelong = downDot.timelong;
            // Zero-pressure packets in a row are counted; a non-zero reading resets the count. The
            // third one ends the stroke.
            if (pressure == 0) {
                upCount += 1;
                if (upCount >= 3) {
                    dot.type = Dot.DotType.PEN_UP;
                    IsDownfish = false;
                    upCount = 0;
                } else {
                    // Before the third zero, force halves with each packet; e.g. force 200
                    // followed by pressures 0, 0, 0 gives 100, 50 and then a PEN_UP.
                    dot.force = lastforce / 2;
                    dot.type = Dot.DotType.PEN_MOVE;
                }

            } else {
                upCount = 0;
                dot.type = Dot.DotType.PEN_MOVE;
            }

            // The emitted force, halved or real, becomes the base for the next halving.
            lastforce = dot.force;
            return dot;
        }
        return null;
    }


    /**
     * 分离位
     *
     * @param src
     * @param start
     * @param end
     * @return
     */
    private int byteFetchBit(byte src, int start, int end) {
        // Returns bits start..end of src with bit 0 as the most significant: it shifts right by 7
        // - end and keeps end - start + 1 bits. E.g. 0xB4 (10110100) with 2..5 gives 1101 = 13.
        int tmp;
        int b = src & 0xff;
        end += 1;
        b >>= (8 - end);
        tmp = ((int) (Math.pow((double) 2, (double) (end - start)))) - 1;
        b &= tmp; // only start bit to end bit
        return b;
    }

    /**
     * 十六进制的字符串转换为byte数组。
     *
     * @param s
     * @return
     */
    public static byte[] hexStringToByteArray(String s) {
        // Each pair of hex digits becomes one byte, high digit first; a trailing odd digit is
        // ignored because the array has len / 2 slots.
        int len = s.length();
        byte[] b = new byte[len / 2];
        for (int i = 0; i < len - 1; i += 2) {
            b[i / 2] = (byte) ((toByte(s.charAt(i)) << 4) | toByte(s.charAt(i + 1)));
        }
        return b;
    }

    /**
     * Value of one hex digit in either case; any other character throws a RuntimeException.
     */
    public static int toByte(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        }
        throw new RuntimeException("Invalid hex char '" + c + "'");
    }


    /**
     * 线性算法从5点处理到末尾点位
     *
     * @param isOnline
     */
    private void checkdown(boolean isOnline) {
        // Runs while the window still starts with the PEN_DOWN. The first outlier found is
        // removed, handing the PEN_DOWN role to the next dot if the removed one was the down, and
        // nothing is output until the window refills to five. With no outlier all five go to
        // smoothing and only the first is dropped, leaving four already-output dots as the window
        // for checksecond.
        int limit = thanFuncDots.size();
        for (int i = 0; i < limit; i++) {
            if (thanFunc(i, true)) {
                if (thanFuncDots.get(i).type == Dot.DotType.PEN_DOWN) {
                    Dot dat = thanFuncDots.get(i + 1);
                    dat.type = Dot.DotType.PEN_DOWN;
                    thanFuncDots.set(i + 1, dat);
                }
                thanFuncDots.remove(i);
                return;
            }
        }
        for (int j = 0; j < thanFuncDots.size(); j++) {
            SetlinearSmooth3Dot(thanFuncDots.get(j), isOnline);
        }
        thanFuncDots.remove(0);

    }

    /**
     * 线性算法当5点的位置
     *
     * @param isOnline
     */
    private void checksecond(boolean isOnline) {
        // Only the newest dot (index 4) is tested against the four before it: an outlier is
        // discarded, otherwise it is output and the oldest leaves the window.
        if (thanFunc(4, true)) {
            thanFuncDots.remove(4);
        } else {
            SetlinearSmooth3Dot(thanFuncDots.get(4), isOnline);
            thanFuncDots.remove(0);
        }

    }

    /**
     * 线性算法处理逻辑抬笔
     *
     * @param isOnline
     */
    private void checkup(boolean isOnline) {
        // Window mode, where the opening dots were already accepted. The newest dot, normally the
        // PEN_UP at index 4, is tested as in checksecond. If that up is an outlier, the dot before
        // it is turned into a PEN_UP with force 0 and output in its place, so smoothing still sees
        // the stroke end.
        if (thanFuncDots.get(0).type != Dot.DotType.PEN_DOWN) {
            while (thanFuncDots.size() >= 5) {
                // 已经保证了thanFuncDots.size() >= 5
                if (thanFunc(4, true)) {
                    if (thanFuncDots.get(4).type == Dot.DotType.PEN_UP) {
                        Dot thpoad = thanFuncDots.get(3);
                        thpoad.type = Dot.DotType.PEN_UP;
                        thpoad.force = 0;
                        SetlinearSmooth3Dot(thpoad, isOnline);
                    }
                    // 删除第五个点
                    thanFuncDots.remove(4);
                } else {
                    SetlinearSmooth3Dot(thanFuncDots.get(4), isOnline);
                    thanFuncDots.remove(0);
                }
            }
            return;
        }

        // Otherwise the window still starts with the PEN_DOWN, as in a short stroke or one where
        // checkdown removed dots. Each dot is tested and non-outliers are output in order. An
        // outlier up hands its role to the previous dot and an outlier down to the next one, while
        // an outlier move is skipped. An outlier down that is also the last dot ends processing.
        int limitd = thanFuncDots.size();
        for (int d = 0; d < limitd; d++) {
            if (!thanFunc(d, true)) {
                SetlinearSmooth3Dot(thanFuncDots.get(d), isOnline);
            } else {
                if (thanFuncDots.get(d).type == Dot.DotType.PEN_UP) {
                    Dot dot = thanFuncDots.get(d - 1);
                    dot.type = Dot.DotType.PEN_UP;
                    dot.force = 0;
                    SetlinearSmooth3Dot(dot, isOnline);
                } else if (thanFuncDots.get(d).type == Dot.DotType.PEN_DOWN) {
                    if ((d) == limitd - 1)
                        return;
                    Dot temdot = thanFuncDots.get(d + 1);
                    temdot.type = Dot.DotType.PEN_DOWN;
                    thanFuncDots.set(d + 1, temdot);
                }
            }
        }

    }

    /**
     * 算法处理
     *
     * @param Index
     * @param isOnline
     * @return
     */
    private boolean thanFunc(int Index, boolean isOnline) {
        // A dot is an outlier when adding it shifts the window's (x+y)/2 mean by more than
        // InvalidDis. E.g. four dots at (10,10) and a fifth at (30,30), tested at index 4, give
        // Average[0] = 10, InvalidDis = threshold/6 from the reference dot, and Average[1] = 14.
        // The dot is rejected when threshold is below 24.
        int size = thanFuncDots.size();
        float[] Threshold = new float[2];
        nOIndexAverage(size, Index, Threshold);
        return (Math.abs(Threshold[0] - Threshold[1])) > Constants.InvalidDis;
    }

    /**
     * 设置 是否是一笔一画
     *
     * @param splitFiltration
     */
    public void setSplitFiltration(boolean splitFiltration) {
        // Takes effect from the next SetDot; dots already buffered are not flushed by this call.
        this.isSplitFiltration = splitFiltration;
    }

    /**
     * Listener that receives each output dot; it must be set before dots are sent outside test
     * mode.
     */
    public void setPenSignal(TQLPenSignal penSignal) {
        this.penSignal = penSignal;
    }

}
