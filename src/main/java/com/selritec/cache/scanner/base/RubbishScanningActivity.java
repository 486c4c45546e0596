/*
 * Runs the junk scan screen. A worker-thread handler registers a ScanManager listener, then either
 * replays cached results or starts the uncleaned, cache, SD and memory scan threads. uiHandler
 * turns the listener's callbacks into size, ticker and progress updates on the main thread. Scan
 * results raise scannedSize, displayedSize is the target shown, and animatedSize eases toward it
 * in 50 ms steps. After the scan, the first clean press counts the number down and has listHandler
 * remove the chosen rows one by one; the last step, or a second press, opens
 * RubbishCleanProgressActivity through openProgressAndFinish and finishes.
 */
package com.selritec.cache.scanner.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.commonlib.cache.CacheManager;
import com.android.commonlib.util.DeviceUtil;
import com.android.commonlib.util.SizeFormatter;
import com.android.commonlib.util.WorkerThread;
import com.lib.ads.AdCallback;
import com.renrenor.junk.model.JunkGroup;
import com.renrenor.junk.model.JunkItem;
import com.renrenor.launcher.report.StatsCounter;
import com.renrenor.launcher.report.event.StatsReporter;
import com.renrenor.tools.booster.service.BaseMainService;
import com.selritec.cache.R;
import com.selritec.cache.scanner.ScanManager;
import com.selritec.cache.su.SuHelper;
import com.selritec.cache.sys.helper.SysCacheHelper;
import com.selritec.common.helper.RubbishHelper;
import com.selritec.common.helper.ScanRecorder;
import com.selritec.path.util.ScanPathHelper;
import com.selritec.pattern.data.CleanPatternLoader;
import com.ui.widget.accessories.MaskProgressView;
import com.ui.widget.listview.ChosenJunkAdapter;
import com.ui.widget.listview.JunkGroupAdapter;
import com.ui.widget.listview.PinnedHeaderExpListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class RubbishScanningActivity extends ProcessBaseActivity implements View.OnClickListener,
		JunkGroupAdapter.OnSelectedSizeChangedListener {
	TextView progressText = null;
	TextView sizeText = null;
	TextView unitText = null;
	ImageView cleanButton = null;
	TextView selectedSizeText = null;
	MaskProgressView fakeProgressView = null;
	View backView = null;
	View topView = null;
	View listHeaderView = null;
	/**
	 * displayedSize is the target the big number moves toward, scannedSize the sum of result
	 * totals, selectedSize the running selected sum, and animatedSize the value on screen; apart
	 * from the reset in the worker's scan setup, they change on the main thread.
	 */
	long displayedSize = 0;
	long scannedSize = 0;
	long selectedSize = 0;
	long animatedSize = 0;
	PinnedHeaderExpListView groupList = null;
	JunkGroupAdapter groupAdapter = null;
	List<JunkGroup> groups = null;

	ListView chosenList = null;
	private boolean sysCacheSelected;
	private long sysCacheSize;

	/**
	 * Starts the screen with NEW_TASK, SINGLE_TOP and CLEAR_TASK, so it opens in a task cleared of
	 * other activities.
	 */
	public static void launch(Context context) {
		Intent intent = new Intent(context, RubbishScanningActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}

	/**
	 * Same, without SINGLE_TOP, and marks the intent with intent_extra_from_outside_app, which
	 * onBackPressed reads to skip going home.
	 */
	public static void launchFromOutsideApp(Context context) {
		Intent intent = new Intent(context, RubbishScanningActivity.class);
		intent.putExtra("intent_extra_from_outside_app", true);
		intent.addFlags(
				Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}

	/**
	 * Bound to WorkerThread's looper, so the scan setup in its message 10001 runs off the main
	 * thread.
	 */
	private Handler scanHandler = null;
	Context appContext = null;
	private Animation growAnimation = null;
	/**
	 * Ticker lines waiting to be shown in progressText one at a time; case 101 fills it and case
	 * 107 drains it.
	 */
	private List<String> pendingMessages = new ArrayList<String>();
	/**
	 * Caller id from the launching intent, -1 when absent; only a positive value is forwarded to
	 * the progress screen or stops the back key from going home.
	 */
	private int caller = -1;
	/**
	 * Handed to both ScanRecorder.recordScanStart and endRecord, so the same object pairs a start
	 * with its end.
	 */
	Object lock = new Object();

	/**
	 * Main-thread handler for scan-time updates; the scan callbacks reach the views only by
	 * sending messages or runnables to it.
	 */
	Handler uiHandler = new Handler() {

		@Override
		public final void handleMessage(Message msg) {
			// 界面正在关闭时不做处理
			if (isFinishing()) {
				return;
			}
			switch (msg.what) {
			// Starts the fake progress bar once; later 10001 messages leave its start time alone.
			case 10001: {
				// 开始进度条动画
				if (!fakeProgressView.started) {
					fakeProgressView.started = true;
					fakeProgressView.fakeProgress.startTime = SystemClock.elapsedRealtime();
					fakeProgressView.invalidate();
				}
			}
			break;
			// Adds an increment from onScanItem only before the scan ends; a null obj, as sent by
			// cases 104 and 105 and the clean countdown, just redraws. The hasMessages check keeps
			// a single 108 loop running.
			case 102: {
				// 更新文件大小
				if (msg.obj != null && !scanFinished) {
					displayedSize += Long.parseLong((String) msg.obj);
				}
				if (!hasMessages(108)) {
					sendEmptyMessage(108);
				}
			}
			break;
			// Adds one scan result's totals; onScanFinished sends it with a null result only to
			// refresh the number.
			case 104: {
				ScanManager.ScanResult scanResult = (ScanManager.ScanResult) msg.obj;
				if (scanResult != null) {

					scannedSize += scanResult.totalSize;
					selectedSize += scanResult.selectedSize;
				}
				// Dropping queued increments and lifting displayedSize to at least scannedSize
				// keeps the shown total from lagging the confirmed sum; e.g. displayedSize 300
				// with scannedSize 500 becomes 500, while 700 stays 700.
				removeMessages(102);
				if (displayedSize < scannedSize) {
					displayedSize = scannedSize;
				}
				obtainMessage(102).sendToTarget();
			}
			break;
			case 105: {
				// 显示清理按钮
				displayedSize = scannedSize;
				animatedSize = displayedSize;
				sendEmptyMessage(102);
				cleanButton.setVisibility(View.VISIBLE);
				cleanButton.startAnimation(growAnimation);
			}
			break;
			// Applies a selection delta from onSelectedSizeChanged, sent as a decimal string; the
			// delta may be negative, and the label is rewritten after each one.
			case 106: {
				// 更新文件大小
				if (msg.obj != null) {
					selectedSize += Long.parseLong((String) msg.obj);
					String sellectedSizeTextString = SizeFormatter.formatSize(selectedSize);
					String selected = appContext.getString(R.string.selected_size, sellectedSizeTextString);
					selectedSizeText.setText(selected);

					// The clean button is hidden at 0 or below and shown again, with the grow
					// animation, as soon as the selection is positive once the scan has finished.
					if (selectedSize <= 0) {
						cleanButton.setVisibility(View.INVISIBLE);
					} else if (scanFinished && cleanButton.getVisibility() != View.VISIBLE) {
						// Case 105 also resets the big number to scannedSize before growing the
						// button in.
						sendEmptyMessage(105);
					}
				}
			}
			break;
			// Shows animatedSize, then either schedules the next easing step or moves straight to
			// the target.
			case 108: {
				String[] sizeArray = SizeFormatter.formatSizeAndUnit(animatedSize);
				sizeText.setText(sizeArray[0]);
				unitText.setText(sizeArray[1]);

				if (animatedSize < displayedSize) {
					// 以等比例动画更新进度，每次增加差值的20分之一
					long deltaSize = (displayedSize - animatedSize) / 20;
					animatedSize += deltaSize;
					sendEmptyMessageDelayed(108, 50);
				} else if (animatedSize != displayedSize) {
					animatedSize = displayedSize;
					sendEmptyMessage(108);
				}
			}
			break;
			case 101: {
				// 更新消息记录
				List<String> msgList = (List<String>) msg.obj;
				// A batch is accepted only while the backlog holds 150 lines or fewer, so one
				// batch can push it past 150; the ticker is kicked either way.
				if (msgList != null && pendingMessages.size() <= 150) {
					pendingMessages.addAll(msgList);
				}
				sendEmptyMessage(107);
			}
			break;
			case 107: {

				// Another queued 107 means a tick is already scheduled, so this one does nothing
				// and the 80 ms pace holds; 30 lines take about 30 × 80 = 2.4 s to show.
				if (!hasMessages(107)) {
					String msgString = pendingMessages.isEmpty() ? null : pendingMessages
							.remove(0);
					// Message 109 has no case here; while it is queued it only opens a 5 s window
					// in which onScanItem may forward its next batch. It is queued again once the
					// backlog is under 75 lines.
					if (pendingMessages.size() < 75 && !hasMessages(109)) {
						sendEmptyMessageDelayed(109, 5000L);
					}
					if (!TextUtils.isEmpty(msgString)) {
						progressText.setText(msgString);
					}
					if (!pendingMessages.isEmpty()) {
						sendEmptyMessageDelayed(107, 80);
					}
				}
			}
			break;
			case 103: {
				// 扫描完毕
				theScanFinished();
			}
			break;
			default:
				break;
			}
		}

	};
	/**
	 * All three callbacks go to RubbishHelper.loadAds on the first clean press; this one does
	 * nothing on either event.
	 */
	private AdCallback cleanAdCallback = new AdCallback() {

		@Override
		public final void onAdShown() {
		}

		@Override
		public final void onAdClosed(boolean toFinish) {
		}
	};

	/**
	 * Set by theScanFinished; afterwards case 102 ignores increments and case 106 may bring the
	 * clean button back.
	 */
	private boolean scanFinished = false;

	private AdCallback stopAdCallback = new AdCallback() {

		@Override
		public final void onAdShown() {
			StatsCounter.count(getApplicationContext(), 10449, 1);
		}

		@Override
		public final void onAdClosed(boolean toFinish) {
		}
	};

	private AdCallback finishAdCallback = new AdCallback() {

		@Override
		public final void onAdShown() {
			StatsCounter.count(getApplicationContext(), 10450, 1);
		}

		@Override
		public final void onAdClosed(boolean toFinish) {
		}
	};
	/**
	 * Scan progress lines collected by onScanItem, guarded by synchronizing on the list itself and
	 * handed to uiHandler in batches as message 101.
	 */
	List<String> pendingScanMessages = new ArrayList<String>();

	/**
	 * Reads the caller, leaves for the progress screen when scanning isn't possible, binds the
	 * views and groups, then hands the scan start to scanHandler and records entry stats.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		appContext = getApplicationContext();
		Intent intent = getIntent();
		if (intent != null) {
			try {
				// Any exception while reading the extra leaves the caller at -1.
				this.caller = intent.getIntExtra("caller", -1);
			} catch (Exception e) {
				this.caller = -1;
			}
		}

		// Runs before setContentView, so no view exists yet; openProgressAndFinish only needs
		// appContext, set just above, and the empty result is recorded with size 0.
		if (!ScanPreconditions.canScan(appContext)) {
			openProgressAndFinish(0L);
			ScanRecorder.recordEvent(appContext, "complete", 0L, false,
					"system", 0L);
			return;
		}

		setContentView(R.layout.rubbish_clean);
		progressText = findViewById(R.id.progress);
		fakeProgressView = findViewById(R.id.fake_progress);
		sizeText = findViewById(R.id.size);
		unitText = findViewById(R.id.unit);
		cleanButton = findViewById(R.id.clean_btn);
		topView = findViewById(R.id.top);
		backView = findViewById(R.id.back);
		cleanButton.setOnClickListener(this);
		backView.setOnClickListener(this);
		selectedSizeText = findViewById(R.id.selected_size);
		groupList = findViewById(R.id.list);
		groupList.setGroupIndicator(null);

		listHeaderView = findViewById(R.id.listview_header);

		groupList.setPinnedHeaderView(listHeaderView);
		chosenList = findViewById(R.id.choosen_list);
		growAnimation = AnimationUtils.loadAnimation(appContext, R.anim.grow_from_bottom_long);
		growAnimation.setInterpolator(new BounceInterpolator());
		groupAdapter = new JunkGroupAdapter(getApplicationContext(), groupList, this);
		groupList.setAdapter(groupAdapter);

		// Starts from the default groups; onScanResult fills each in and drops those that come
		// back empty.
		groups = JunkGroup.createDefaultGroups(getApplicationContext());
		groupAdapter.setGroups(groups);
		if (scanHandler == null) {
			scanHandler = new Handler(WorkerThread.getLooper()) {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {

					// Runs on the worker looper: registers the listener, resets the counters and
					// starts or replays each scan.
					case 10001: {
						scanListener = new ScanManager.ScanListener(appContext) {

							@Override
							public void onScanItem(String name, long currentSize) {

								// An empty name adds no line and no size update.
								if (TextUtils.isEmpty(name)) {
									return;
								}
								synchronized (pendingScanMessages) {
									// Lines are deduplicated and stop being collected once more
									// than 200 wait; the forwarding check and size update below
									// still run.
									if (pendingScanMessages.size() <= 200) {

										String progressInfo = context.getString(
												R.string.scanning_progress, name);

										if (!pendingScanMessages.contains(progressInfo)) {
											pendingScanMessages.add(progressInfo);
										}
									}

									// A batch goes out only when no earlier batch is pending and
									// the 109 window is open; removing 109 closes the window until
									// case 107 opens it again.
									if (!uiHandler.hasMessages(101)
											&& uiHandler.hasMessages(109)) {
										List<String> sendList = new ArrayList<String>();
										sendList.addAll(pendingScanMessages);
										pendingScanMessages.clear();
										Message msg = uiHandler.obtainMessage(101, sendList);
										uiHandler.sendMessageDelayed(msg, 30);
										uiHandler.removeMessages(109);
									}
								}
								// Only one size increment waits at a time; a currentSize arriving
								// meanwhile is not sent, and case 104 later lifts displayedSize to
								// the confirmed total.
								if (currentSize > 0 && !uiHandler.hasMessages(102)) {
									Message msg = uiHandler.obtainMessage(102, String
											.valueOf(currentSize));
									uiHandler.sendMessageDelayed(msg, 50);
								}

							}

							@Override
							public void onScanStart() {

							}

							@Override
							public void onScanResult(final ScanManager.ScanResult result) {
								// Group state changes on the main thread, and the 104 message sent
								// right after is queued behind this runnable, so totals are added
								// after the group is updated.
								uiHandler.post(new Runnable() {

									@Override
									public void run() {
										for (Iterator<JunkGroup> it = groups.iterator(); it
												.hasNext();) {
											JunkGroup group = it.next();

											// A matching group with no items is removed and the
											// loop stops; otherwise each item gets a
											// back-reference to its group before
											// group.refreshState() runs.
											if (result.type == group.type) {
												group.scanStatus = JunkGroup.SCANNED;
												group.size = result.totalSize;
												group.items = result.items;

												if (group.items == null || group.items.isEmpty()) {
													it.remove();
													groupAdapter.notifyDataSetChanged();
													break;
												} else {
													Iterator<JunkItem> itemIterator = group.items.iterator();
													while (itemIterator.hasNext()) {
														itemIterator.next().group = group;
													}
													group.refreshState();
													groupAdapter.notifyDataSetChanged();
												}
											}
										}
										// If every group came back empty there is nothing to
										// clean, and the progress screen opens with size 0.
										if (groups.isEmpty()) {
											openProgressAndFinish(0L);
										}
									}
								});
								uiHandler.obtainMessage(104, result).sendToTarget();
							}

							@Override
							public void onScanFinished() {
								// 103 ends the scan on the UI side, then 104 with no result
								// refreshes the number after it.
								uiHandler.obtainMessage(103).sendToTarget();
								uiHandler.obtainMessage(104).sendToTarget();
							}
						};
						ScanManager mgr = ScanManager.getInstance(getApplicationContext());
						displayedSize = 0;
						scannedSize = 0;
						selectedSize = 0;
						// onDestroy removes the listener under the same lock.
						synchronized (mgr.listeners) {
							mgr.listeners.add(scanListener);
						}
						List<String> trashPaths = ScanPathHelper.getPaths(appContext);
						List<CleanPatternLoader.CleanPattern> cleanPatterns = CleanPatternLoader.load(appContext);
						Context scanContext = mgr.context;
						ScanManager.ResultCallback callback = new ScanManager.ResultCallback(mgr);
						List<JunkGroup> uncleanedGroups = ScanManager.getUncleanedGroups();
						// When a clean left groups unfinished, the uncleaned scan ends every group
						// and the cache, SD and memory scans are skipped.
						if (uncleanedGroups != null) {
							// The scanning flags keep an already running thread from being started
							// a second time.
							if (!mgr.uncleanedScanning) {
								mgr.uncleanedScanning = true;
								mgr.uncleanedThread = new ScanManager.UncleanedScanThread(mgr, "uncleaned-scan", uncleanedGroups);
								mgr.uncleanedThread.start();
							}
						} else {
							// 已有缓存的扫描结果时直接分发，否则启动对应的扫描线程
							ScanManager.CachedResult cacheResult109 = ScanManager.getCachedResult(109);
							ScanManager.CachedResult cacheResult102 = ScanManager.getCachedResult(102);
							// The cache thread is skipped only when results 109 and 102 are both
							// cached; with one missing, the thread is started with both values,
							// one of them null.
							if (cacheResult109 != null && cacheResult102 != null) {
								SysCacheHelper.getInstance(scanContext).refresh();
								mgr.deliverCachedResult(109, cacheResult109);
								mgr.deliverCachedResult(102, cacheResult102);
							} else if (!mgr.cacheScanning) {
								mgr.cacheScanning = true;
								mgr.cacheThread = new ScanManager.CacheScanThread(mgr, "scan-cache", scanContext, trashPaths,
										cacheResult109, callback, cacheResult102, cleanPatterns);
								mgr.cacheThread.setPriority(Thread.MAX_PRIORITY);
								mgr.cacheThread.start();
							}
							ScanManager.CachedResult memoryResult107 = ScanManager.getCachedResult(107);
							ScanManager.CachedResult memoryResult108 = ScanManager.getCachedResult(108);
							ScanManager.CachedResult sdResult103 = ScanManager.getCachedResult(103);
							ScanManager.CachedResult sdResult101 = ScanManager.getCachedResult(101);
							ScanManager.CachedResult memoryResult104 = ScanManager.getCachedResult(104);
							ScanManager.CachedResult sdResult110 = ScanManager.getCachedResult(110);
							ScanManager.CachedResult sdResult105 = ScanManager.getCachedResult(105);
							// Cached SD results are replayed only when all four exist, cached
							// memory results only when all three exist; otherwise the thread
							// starts, the SD one receiving all four cached values and the memory
							// one only result 104.
							if (sdResult103 != null && sdResult101 != null && sdResult110 != null
									&& sdResult105 != null) {
								mgr.deliverCachedResult(103, sdResult103);
								mgr.deliverCachedResult(101, sdResult101);
								mgr.deliverCachedResult(110, sdResult110);
								mgr.deliverCachedResult(105, sdResult105);
							} else if (!mgr.sdScanning) {
								mgr.sdScanning = true;
								mgr.sdThread = new ScanManager.SdScanThread(mgr, "scan-sd", sdResult103, sdResult101,
										sdResult110, sdResult105, scanContext, cleanPatterns, callback);
								mgr.sdThread.start();
							}
							if (memoryResult104 != null && memoryResult107 != null && memoryResult108 != null) {
								mgr.prepareMemoryResults();
								mgr.deliverCachedResult(104, memoryResult104);
								mgr.deliverCachedResult(108, memoryResult108);
								mgr.deliverCachedResult(107, memoryResult107);
							} else if (!mgr.memoryScanning) {
								mgr.memoryScanning = true;
								mgr.memoryThread = new ScanManager.MemoryScanThread(mgr, "scan-memory", memoryResult104,
										cleanPatterns, callback, scanContext, trashPaths);
								mgr.memoryThread.start();
							}
						}
						// Records the scan start with lock, then starts the progress bar and seeds
						// the ticker with the scan paths as its first batch.
						ScanRecorder.recordScanStart("phone", lock);
						uiHandler.obtainMessage(10001).sendToTarget();
						uiHandler.obtainMessage(101, trashPaths).sendToTarget();
					}
						break;
					default:
						break;
					}
				}

			};
		}

		// The views and groups above are bound before this message, so callbacks posted by the
		// scan find them ready.
		scanHandler.obtainMessage(10001).sendToTarget();

		RubbishHelper.getInstance().count(10113);
		RubbishHelper.getInstance().count(10049);
		RubbishHelper.getInstance().count(10137);
		Intent in = getIntent();
		if (in != null) {
			try {
				// An extra_from value of 4 counts the visit as coming from a notification; an
				// unreadable extra is ignored.
				if (4 == in.getIntExtra("extra_from", 0)) {
					StatsReporter.reportSource("Notification", "Junk Files", null);
					RubbishHelper.getInstance().count(10115);
				}
			} catch (Exception e) {
			}
		}

		// The compatibility result is stored once: state 1 or 2 is reused directly, and any other
		// state runs checkCompatible in the Runnable below and saves 1 or 2; an exception counts
		// as not compatible.
		if (DeviceUtil.isCompatCheckEnabled()) {
			switch (RubbishHelper.getInstance().getCompatibleState()) {
			case 1:
				compatible = true;
				break;
			case 2:
				compatible = false;
				break;
			default: {
				org.interlaken.common.e.b_2.a().a(new Runnable() {

					@Override
					public void run() {
						try {
							compatible = RubbishHelper.getInstance().checkCompatible();
						} catch (Throwable tr) {
							compatible = false;
						}
						if (compatible) {
							RubbishHelper.getInstance().setCompatibleState(1);// 已适配
						} else {
							RubbishHelper.getInstance().setCompatibleState(2);// 不适配
						}
					}
				});
			}
				break;
			}
		}
		BaseMainService.startMainService(this, "com.lanvavik.tools.booster.enter.rubbish");
	}

	@Override
	protected void onResume() {
		super.onResume();
		RubbishHelper.getInstance().onResume();
	}

	/**
	 * Back goes home and closes. The clean button has two steps tracked by cleanState: the first
	 * starts the clean animation, the second skips to the progress screen.
	 */
	@Override
	public void onClick(View v) {
		if (v == backView) {
			RubbishHelper.getInstance().backToHome(appContext);
			finish();
		} else if (v == cleanButton) {
			StatsReporter.reportSource("JunkFilesPage", "Clean", null);// click clean
			switch (cleanState) {
			case 1:
				RubbishHelper.getInstance().loadAds(cleanAdCallback, stopAdCallback, finishAdCallback);

				cleanState = 2;
				// 直接使用扫描结果
				displayedSize = selectedSize;
				animatedSize = displayedSize;
				uiHandler.obtainMessage(102).sendToTarget();
				// The button now serves as the stop control for the second press.
				cleanButton.setBackgroundResource(R.drawable.selector_rubbish_clean_stop_bg);
				ArrayList<JunkItem> items = new ArrayList<JunkItem>();
				List<JunkItem> recordedItems = new ArrayList<JunkItem>();
				int itemsCount = 0;
				boolean allCanPowerfulClean = true;
				List<JunkGroup> checkedGroups = new ArrayList<JunkGroup>();
				// The chosen list is built once. Checked items are counted and listed, and an item
				// of type 109 sets sysCacheSelected and sysCacheSize. canPowerfulClean is asked of
				// every item, checked or not, and every group with items is copied.
				if (junkAdapter == null) {
					for (JunkGroup group : groups) {
						if (group.items != null && !group.items.isEmpty()) {
							for (JunkItem item : group.items) {
								if (item.isChecked()) {
									itemsCount++;
									if (109 == item.type) {
										sysCacheSelected = true;
										sysCacheSize = item.size;
									}
									items.add(item);
								}
								if (!item.canPowerfulClean(appContext)) {
									allCanPowerfulClean = false;
								}
							}
							checkedGroups.add(group.copyForClean(appContext));
						}
					}
					recordedItems.addAll(items);

					junkAdapter = new ChosenJunkAdapter(appContext, items);

					chosenList.setAdapter(junkAdapter);
				}
				// When any item can't be powerful-cleaned, ScanManager keeps the copied groups, so
				// the next scan takes the uncleaned branch in onCreate; otherwise the record is
				// cleared.
				if (!allCanPowerfulClean && !checkedGroups.isEmpty()) {
					ScanManager.prepareClean();
					ScanManager.setUncleanedGroups(checkedGroups);
				} else {
					ScanManager.clearUncleanedGroups(appContext);
				}
				// With nothing checked, the progress screen opens with size 0 and no animation
				// runs.
				if (itemsCount == 0) {
					openProgressAndFinish(0L);
					return;
				}
				chosenList.setVisibility(View.VISIBLE);
				groupList.setVisibility(View.GONE);
				// 延迟开始逐条移除列表项
				listHandler.sendEmptyMessageDelayed(1001, 400L);
				// Counts the big number down from displayedSize to 0, each frame sending 102 so
				// case 108 redraws it.
				sizeAnimator = ValueAnimator.ofFloat(displayedSize + 0.0f, 0.0f);

				sizeUpdateListener = new ValueAnimator.AnimatorUpdateListener() {

					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						displayedSize = ((Float) animation.getAnimatedValue()).longValue();
						animatedSize = displayedSize;
						uiHandler.obtainMessage(102).sendToTarget();
					}
				};
				sizeAnimator.addUpdateListener(sizeUpdateListener);
				// When the countdown ends, removingItem tells the next 1001 to stop removing rows,
				// and 1004 starts the final shrink unless a row is still sliding.
				sizeAnimator.addListener(new AnimatorListenerAdapter() {

					@Override
					public void onAnimationEnd(Animator animation) {

						removingItem = true;
						listHandler.obtainMessage(1004).sendToTarget();
					}

				});
				// Only up to three items count toward the duration: 1 item gives 450 − 200 + 400 =
				// 650 ms, and 3 or more give 1350 − 200 + 400 = 1550 ms.
				int timeItemsCount = itemsCount >= 3 ? 3 : itemsCount;
				// 动画执行时间
				long duration = timeItemsCount * 450 - 200 + 400L;
				sizeAnimator.setDuration(duration);
				sizeAnimator.start();

				CleanListRecorder.record(recordedItems);

				break;
			case 2:
				// Second press: drops the remaining animation and opens the progress screen with
				// the selected size.
				cleanButton.setVisibility(View.GONE);
				openProgressAndFinish(selectedSize);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Lets RubbishCleanProgressActivity start only once, though several paths, such as 1003 from
	 * both a timer and an animation end, call openProgressAndFinish.
	 */
	private boolean resultShown = false;

	/**
	 * Passes junkSize, caller only when positive, the system-cache extras only when one was
	 * selected, and compatible as it stands now; a repeat call only finishes the activity if it
	 * isn't finishing already.
	 */
	final void openProgressAndFinish(long junkSize) {
		if (!resultShown) {
			Intent intent = new Intent(appContext, RubbishCleanProgressActivity.class);
			intent.putExtra("junk_size", junkSize);
			if (caller > 0) {
				intent.putExtra("caller", caller);
			}
			if (sysCacheSelected) {
				intent.putExtra("INTENT_EXTRA_TOTAL_SYS_CACHE", sysCacheSize);
				intent.putExtra("INTENT_EXTRA_IS_SYS_CACHE_SELECTED", sysCacheSelected);
			}
			intent.putExtra("compatible", compatible);
			startActivity(intent);
			resultShown = true;
		}
		if (!isFinishing()) {
			finish();
		}
	}

	/**
	 * Clears the cache manager, unregisters the scan listener under the listeners lock, releases
	 * SuHelper and ends the record started in the scan setup.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		CacheManager.getInstance(getApplicationContext()).clear();

		ScanManager mgr = ScanManager.getInstance(getApplicationContext());

		synchronized (mgr.listeners) {
			mgr.listeners.remove(this.scanListener);
		}
		SuHelper.getInstance().release();

		ScanRecorder.endRecord(appContext, lock);
	}

	@Override
	public void onBackPressed() {
		boolean fromOutside = getIntent().getBooleanExtra(
				"intent_extra_from_outside_app", false);
		// Going home is skipped when a positive caller or the outside-app extra is present; the
		// record ends before finishing.
		if (caller <= 0 && !fromOutside) {
			RubbishHelper.getInstance().backToHome(appContext);
		}

		ScanRecorder.endRecord(appContext, lock);
		finish();
		StatsReporter.reportSource("JunkFilesPage", "Back", null);// click back
	}

	/**
	 * 1 before the first clean press, 2 after it; any other value makes the button do nothing.
	 */
	private int cleanState = 1;

	private ValueAnimator sizeAnimator = null;
	private ValueAnimator.AnimatorUpdateListener sizeUpdateListener = null;
	/**
	 * removingItem makes the row loop hand over to the final shrink; listFinished lets that shrink
	 * run only once.
	 */
	private boolean removingItem = false;
	private boolean listFinished = false;
	/**
	 * Main-thread handler for the clean animation: 1001 removes one row, 1002 shrinks what is
	 * left, 1003 opens the progress screen, 1004 reacts to the end of the countdown.
	 */
	Handler listHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Nothing more runs once the screen is closing, so a late timer or animation end does
			// not open the progress screen after the user left.
			if (isFinishing()) {
				return;
			}
			switch (msg.what) {
			case 1001: {
				// Once the countdown has ended, row removal stops and the remaining rows shrink
				// together.
				if (removingItem) {
					sendEmptyMessage(1002);
					return;
				}
				// Slides the top visible row out over 250 ms, with the list disabled until the
				// following row shuffle ends.
				if (chosenList.getChildCount() > 0) {
					final View row = chosenList.getChildAt(0);
					chosenList.setEnabled(false);
					row.animate().setDuration(250).translationX(row.getWidth())
							.setListener(new AnimatorListenerAdapter() {

								@Override
								public void onAnimationEnd(Animator animation) {
									if (!isFinishing()) {
										row.setAlpha(1f);
										row.setTranslationX(0);
										int positon = -100;
										final ListView listview = chosenList;
										try {
											positon = listview.getPositionForView(row);
										} catch (Exception e) {
										}

										// Any negative position, including the -100 left by an
										// exception, takes the else branch below.
										if (positon >= 0) {
											// 记录其余项的位置，移除当前项后做位移动画
											int firstVisiblePosition = listview
													.getFirstVisiblePosition();
											for (int i = 0; i < listview.getChildCount(); ++i) {
												final View child = listview.getChildAt(i);
												if (child == row) {
													continue;
												}
												long itemId = junkAdapter
														.getItemId(firstVisiblePosition + i);
												itemTops.put(itemId, child.getTop());
											}

											int position = listview
													.getPositionForView(row);
											if (position >= 0
													&& position < junkAdapter.getCount()) {
												junkAdapter.remove(junkAdapter
														.getItem(position));
											}

											// The pre-draw listener runs once, after the list has
											// laid out without the removed item, and removes
											// itself first.
											final ViewTreeObserver observer = listview
													.getViewTreeObserver();
											observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

												@Override
												public boolean onPreDraw() {
													observer.removeOnPreDrawListener(this);
													boolean firstAnimation = true;
													int firstVisiblePosition = listview
															.getFirstVisiblePosition();
													for (int i = 0; i < listview
															.getChildCount(); ++i) {
														final View child = listview.getChildAt(i);
														long itemId = junkAdapter
																.getItemId(firstVisiblePosition
																		+ i);
														Integer startTop = itemTops.get(itemId);
														int top = child.getTop();

														// A row seen before is offset by its old top minus
														// its new top; e.g. old 120 and new 0 gives 120,
														// then it slides to 0 in 150 ms.
														if (startTop != null) {
															if (startTop != top) {
																int delta = startTop - top;
																child.setTranslationY(delta);

																child.animate().setDuration(150)
																		.translationY(0).setListener(null);
																// Only the first animated row carries the end
																// listener. It re-enables the list and asks for the
																// next removal after 50 ms. The others drop any
																// listener left on the view from an earlier round.
																if (firstAnimation) {
																	child
																			.animate()
																			.setListener(
																					new AnimatorListenerAdapter() {

																						@Override
																						public void onAnimationEnd(
																								Animator animation) {
																							chosenList
																									.setEnabled(true);
																							animatingItems = false;
																							listHandler
																									.sendEmptyMessageDelayed(
																											1001,
																											50);
																						}
																					});
																	firstAnimation = false;
																}
															}
														} else {

															// A row not on screen before enters one row height
															// plus divider away, from above when it is the first
															// child and from below otherwise; top + delta − top
															// is just delta.
															int delta = child.getHeight()
																	+ listview.getDividerHeight();
															if (i <= 0) {
																delta = -delta;
															}
															child.setTranslationY(top + delta - top);
															child.animate().setDuration(150)
																	.translationY(0).setListener(null);
															if (firstAnimation) {
																child
																		.animate()
																		.setListener(
																				new AnimatorListenerAdapter() {

																					@Override
																					public void onAnimationEnd(
																							Animator animation) {
																						chosenList
																								.setEnabled(true);
																						animatingItems = false;
																						listHandler
																								.sendEmptyMessageDelayed(
																										1001,
																										50);

																					}
																				});
																firstAnimation = false;
															}
														}
													}
													// If no row moved, no animation will call back, so
													// the next removal is queued at once.
													if (firstAnimation) {
														animatingItems = false;
														listHandler.sendEmptyMessageDelayed(1001,
																0);
													}
													itemTops.clear();
													return true;
												}
											});
										} else {
											// The row is left off to the right, and removingItem
											// makes the next 1001 go to the shrink.
											row.setTranslationX(row.getWidth());
											chosenList.setEnabled(true);
											animatingItems = false;
											removingItem = true;
											listHandler.sendEmptyMessageDelayed(1001, 0);
										}
									}
								}
							});
					// While true, message 1004 waits for this removal chain instead of starting
					// the shrink.
					animatingItems = true;
				} else {
					sendEmptyMessage(1002);
				}
			}
				break;
			case 1002: {
				// Guards against the 1002 sent both from 1001 and from 1004.
				if (!listFinished) {
					listFinished = true;

					int count = chosenList.getChildCount();
					if (count > 0) {
						// Up to 7 visible rows shrink to the right, each starting 100 ms after the
						// previous. A timed 1003 at 100 ms per row, e.g. 400 ms for 4 rows, backs
						// up the last row's own 1003; the progress screen still starts once.
						final int max = 7;
						int animCount = count > max ? max : count;
						sendEmptyMessageDelayed(1003, 100 * animCount);
						for (int i = 0; i < animCount; i++) {
							Animation anim = AnimationUtils.loadAnimation(appContext,
									R.anim.shrink_to_right);
							final View child = chosenList.getChildAt(i);
							boolean lastChild = i == animCount - 1;
							anim.setStartOffset(100 * i);
							anim.setAnimationListener(new Animation.AnimationListener() {

								@Override
								public void onAnimationStart(Animation animation) {
								}

								@Override
								public void onAnimationEnd(Animation animation) {
									child.setVisibility(View.GONE);
									if (lastChild) {
										sendEmptyMessage(1003);
									}
								}

								@Override
								public void onAnimationRepeat(Animation animation) {
								}
							});
							child.startAnimation(anim);
						}
					} else {
						// No rows left on screen, so the progress screen opens directly.
						openProgressAndFinish(selectedSize);
					}
				}
			}
				break;
			case 1003: {
				openProgressAndFinish(selectedSize);
			}
				break;
			case 1004: {
				// If a row is still sliding, its chain later sends 1001, which sees removingItem
				// and moves on to 1002.
				if (!animatingItems) {
					sendEmptyMessage(1002);
				}
			}
				break;
			default:
				break;
			}
		}

	};
	/**
	 * True from the start of a row slide until its follow-up animation ends or turns out to be
	 * unneeded.
	 */
	boolean animatingItems = false;
	ChosenJunkAdapter junkAdapter = null;
	/**
	 * Row tops by adapter item id, filled before a removal, read in the next pre-draw, then
	 * cleared.
	 */
	HashMap<Long, Integer> itemTops = new HashMap<Long, Integer>();
	/**
	 * Set by the compatibility check in onCreate; whatever it holds when openProgressAndFinish
	 * runs is passed on.
	 */
	boolean compatible = false;

	ScanManager.ScanListener scanListener = null;

	/**
	 * 选中大小变化时更新相关视图
	 */
	@Override
	public final void onSelectedSizeChanged(long offset) {
		// The delta travels as a decimal string, so case 106 applies it on the main thread in
		// order with the other size messages.
		uiHandler.obtainMessage(106, String.valueOf(offset)).sendToTarget();
	}

	/**
	 * 扫描完成回调
	 */
	private void theScanFinished() {
		// 标记扫描过程已经结束
		scanFinished = true;
		// Runs from case 103. Once scanFinished is set, case 102 stops adding increments and case
		// 106 may show the clean button.
		listHeaderView.setVisibility(View.VISIBLE);
		// Clearing the queued ticker lines lets case 107 stop, since progressText is hidden below.
		pendingMessages.clear();
		if (!isFinishing() && groupList.getFirstVisiblePosition() >= 0) {
			groupList.updatePinnedHeader(groupList.getFirstVisiblePosition());
		}
		progressText.setVisibility(View.GONE);
		selectedSizeText.setVisibility(View.VISIBLE);

		// 用一个平滑过渡的动画让进度条填充满
		fakeProgressView.finished = true;
		fakeProgressView.filling = true;
		float progress = fakeProgressView.fakeProgress.getProgress();
		// The fill starts from the fake bar's current progress; at 1.0 or more no fill start is
		// set.
		if (progress < 1.0F) {
			fakeProgressView.fillProgress.startValue = progress;
			fakeProgressView.fillProgress.startTime = SystemClock.elapsedRealtime();
		}
		fakeProgressView.invalidate();

		String sellectedSizeTextString = SizeFormatter.formatSize(selectedSize);
		String selected = appContext.getString(R.string.selected_size, sellectedSizeTextString);
		selectedSizeText.setText(selected);

		// 扫描列表有项目时，渐变显示
		int itemCount = groupAdapter.getGroupCount();
		Animation anim = AnimationUtils.loadAnimation(appContext, R.anim.shrink_from_left);
		// The list animates in once, and the end listener then removes the layout animation from
		// the list.
		if (anim != null) {
			LayoutAnimationController controller = new LayoutAnimationController(anim, 0.3f);
			groupList.setLayoutAnimation(controller);
			groupList.setLayoutAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					if (!isFinishing()) {
						groupList.setLayoutAnimation(null);
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
		}
		// Groups with some or all items checked are expanded to show their items.
		for (int i = 0; i < itemCount; i++) {
			JunkGroup group = (JunkGroup) groupAdapter.getGroup(i);
			if (group.state == JunkGroup.SOME_CHECKED || group.state == JunkGroup.ALL_CHECKED) {
				groupList.expandGroup(i);
			}
		}
		ScanRecorder.recordScanFinished(appContext, true, false, false, false, false, false, lock);
		// Case 105 snaps the number to scannedSize and grows the clean button in.
		uiHandler.sendEmptyMessage(105);

	}

}
