package surface;

import form.FormManager;

import ralrarex.android.ad.AdMobView;
import ralrarex.android.form.FormBase;
import ralrarex.android.io.Storage;
import ralrarex.android.surface.SurfaceManagerBase;
import ralrarex.android.ui.Canvas;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.IApplication;
import ralrarex.android.util.JarInflater;
import ralrarex.common.cfg.Config;

import main.AppData;

import system.RalrarexService;
import system.billing.MyBilling;
import system.surface.GameBanner;

/**
 * 화면 관리를 담당하는 클래스
 */
public class SurfaceManager extends SurfaceManagerBase
{
	//-------------------------------------------------
	// Static member
	//-------------------------------------------------
	protected static SurfaceManager instance;
	
	public static GameView gameView;
	public static GamePad gamePad;
	public static GameBanner gameBanner;
	
	//-------------------------------------------------
	// Instance member
	//-------------------------------------------------
	/** 생성 시점의 화면 방향이 앱 방향과 반대였는가? */
	protected boolean inverted;
	
	/**
	 * 생성자
	 */
	private SurfaceManager()
	{
	}
	
	/**
	 * 단독 사용을 위한 Singleton 객체 생성
	 */
	public static void initInstance()
	{
		// Later calls return here, so inverted reflects only the orientation seen on the first
		// call.
		if (instance != null) return;
	
		// 생성자 호출
		instance = new SurfaceManager();
		
		// 파라미터 설정
		IApplication app = IApplication.getInstance();
		// Inverted is true when the reported size contradicts the app orientation: a portrait app
		// reporting width > height, or a landscape app reporting width < height.
		if (!app.isLandscape())	
			instance.inverted = (app.getWidth() > app.getHeight());
		else
			instance.inverted = (app.getWidth() < app.getHeight());
		
		// 캔버스에 SurfaceManager를 설정
		Canvas.getInstance().setSurfaceManager(instance);
		
		// 리소스를 로드
		JarInflater inflater = null;
		// A failed load is swallowed and the components below are still created. The finally block
		// closes the inflater whether or not loading threw.
		try {
			inflater = new JarInflater(Storage.openResource("system.dat"));
			
			// SurfaceBase의 이미지를 로드
			GameView.loadImages(inflater);
			GamePad.loadImages(inflater);
		} catch (Exception e) {
			// 로드에 실패해도 계속 진행한다.
		} finally {
			if (inflater != null) {
				inflater.close();
			}
		}
		
		// 컴포넌트를 생성
		instance.surfaces.add(gameView = GameView.getInstance());
		instance.surfaces.add(gamePad = GamePad.getInstance());
		instance.surfaces.add(gameBanner = GameBanner.getInstance());
	}
	
	/**
	 * (상속) 화면 구성요소들의 위치를 계산한다.
	 */
	@Override
	public final synchronized void update()
	{
		AppData data = AppData.getInstance();
		Canvas canvas = Canvas.getInstance();
		TouchEffectManager effMgr = TouchEffectManager.getInstance();
		FormManager moudleForm = FormManager.getInstance();
		FormBase currForm = moudleForm.getForm(0);
		
		// 손패드 높이가 0이었는지 기억해 둔다.
		boolean padWasEmpty = (gamePad.getHeight() == 0);
		
		// 결제 상태에 따라 Config.debug를 갱신
		RalrarexService service = RalrarexService.getInstance();
		MyBilling billing = MyBilling.getInstance();
		// Config.debug changes only when billing is available; otherwise it keeps its previous
		// value. When true, the ad height is reserved below.
		if (service.isBillingAvailable()) {
			Config.debug = !billing.getState().isPurchased();
		}
		Canvas.getInstance().beginLayout();

		// 전역 변수
		final int normalGamePadScalePercent = 65;
		GamePad.s_scalePercent = normalGamePadScalePercent;
		
		if (!canvas.hasMargin()) {
			canvas.getMargin();
		}
		if (!canvas.isViewportBuilt()) {
			canvas.buildViewport();
		}
		
		// 화면 방향에 맞춰 높이와 너비를 정한다.
		IApplication app = IApplication.getInstance();
		int IAppMin = app.getWidth();
		int IAppMax = app.getHeight();
		int canvasMin = Canvas.getCanvasWidth();
		int canvasMax = canvas.getCanvasHeight();
		int screenWidth;
		// When the size disagrees with the orientation seen at creation, screenWidth takes the
		// height. Otherwise the pair is swapped, so IAppMin and canvasMin hold the height-side
		// values.
		if (!inverted && (!app.isLandscape() ? IAppMin > IAppMax : IAppMin < IAppMax) ||
			inverted && (!app.isLandscape() ? IAppMin < IAppMax : IAppMin > IAppMax)) {
			screenWidth = IAppMax;
		}
		else {
			canvasMin = canvasMax;
			screenWidth = IAppMin;
			IAppMin = IAppMax;
		}
		
		// 광고를 제외한 최대 사이즈
		if (IAppMin > screenWidth && Config.debug) {
			// The ad height is taken off only in debug mode, and only when the long side exceeds
			// screenWidth.
			IAppMin -= AdMobView.getAdHeight();
			canvasMin -= AdMobView.getAdHeight();
		}
		
		// 게임 화면과 손패드의 배율을 설정
		final int defaultWorldWidth = 320;
		final int defaultWorldHeight = 240;
		int scale = app.getScale();
		// Example: scale 100 gives scaledHeight 240 and pad scale 240*100/320 = 75. Scale 200
		// gives 480 and pad scale 150.
		int scaledHeight = scale * defaultWorldHeight / 100;
		gameView.setScale(scale);
		gamePad.setScale(scaledHeight * 100 / defaultWorldWidth);
		
		// 변경 전 뷰포트 크기를 기억
		int viewPortWidthBefore = gameView.getWidth();
		int viewPortHeightBefore = gameView.getHeight();
		int padViewPortWidthBefore = gamePad.getWidth();
		int padViewPortHeightBefore = gamePad.getHeight();
		
		// 전체 스케일링을 위한 기본 설정값
		int defaultScaledPercent = gameView.getScale();
		int defaultPadPercent = gamePad.getScale();
		
		// Starts as a square of 240 world units, so 240x240 at 100%.
		gameView.setSize(defaultScaledPercent * 240/100, defaultScaledPercent * 240/100);
		gamePad.setSize(gameView.getWidth(), canvasMin);
		
		//--
		// 손패드, 뷰포트의 높이를 알아낸다.
		final int bigUpperBound = defaultPadPercent * 160 / 100;
		final int minPadHeight = GamePad.getBarHeight() * defaultPadPercent / 100;
		final int smallUpperBound = defaultPadPercent * 40 / 100;
		// Example at pad percent 75: bigUpperBound is 120 and smallUpperBound is 30.
		int remainHeight = IAppMin - gameView.getHeight();
		
		//-- 남은 높이에 따라서 손패드 모드를 정한다. --
		gamePad.getLayoutMode();
		int gameLayout;
		// Under 30 leaves no room for the pad (mode 2). Under 120 gives a reduced pad (mode 1).
		// Otherwise the saved setting is used, or 0.
		if (remainHeight < smallUpperBound) 
		{
			gameLayout = 2;
		}
		else if (remainHeight < bigUpperBound)
		{
			gameLayout = 1;
		}
		else if (data.settings != null &&
				 data.settings.values != null)
		{
			// 설정에 저장된 모드
			gameLayout = data.settings.values[10];
		}
		else
		{
			gameLayout = 0;
		}

		// The mode is set only when it differs from the current one.
		if (gameLayout != gamePad.getLayoutMode())
			gamePad.setLayoutMode(gameLayout);

		// 손패드 자체의 높이를 계산
		int viewPadHeight = bigUpperBound;
		if (gameLayout != 0)
		{
			if (gameLayout == 1)
			{
				// Mode 1 takes whatever height is left after the margin, capped at minPadHeight.
				// Mode 0 keeps bigUpperBound and mode 2 uses 0.
				viewPadHeight = remainHeight - canvas.getMargin();
				if (viewPadHeight >= minPadHeight) 
				{
					viewPadHeight = minPadHeight;
				}
			}
			else
			{
				viewPadHeight = 0;
			}
		}
		
		// 손패드 크기를 적용한다.
		gamePad.setHeight(viewPadHeight);
		
		if (gameLayout != 2)
		{
			gameView.getHeight();
			canvas.getMargin();
		}
		
		moudleForm.updateLayout();

		// The canvas is resized only once. If the pad had zero height when this call started, a
		// 100 ms pause follows the resize.
		if (!canvas.isSized())
		{
			canvas.resize();
			
			if (padWasEmpty) {
				try {
					Thread.sleep(100);
				} catch (Exception e) {
				}
			}
		}
		
		//------------------------------------------
		// 최종 좌표 결정
		//------------------------------------------
		int viewWorldWidth = Canvas.getCanvasWidth();
		int viewWorldHeight = canvas.getCanvasHeight();
		// This uses the same ad condition as above, so the world height excludes the banner strip.
		if (IAppMin > screenWidth && Config.debug) {
			viewWorldHeight -= AdMobView.getAdHeight();
		}
		
		if (gameLayout == 2)
		{
			// 게임 화면이 전체를 차지한다
			gameView.setSize(viewWorldWidth, viewWorldHeight);
			gameView.setPosition(0, 0);
		}
		else
		{
			// 게임 화면은 손패드 위에 놓는다
			final int maxViewHeight = defaultScaledPercent * 330/100;
			gameView.setHeight(viewWorldHeight - viewPadHeight);
			// Forms 2 and 5 are exempt from the height cap. For the others, at 100% the cap is
			// 330.
			if (currForm.getFormId() != 2 &&
				currForm.getFormId() != 5 &&
				gameView.getHeight() > maxViewHeight)
			{
				gameView.setHeight(maxViewHeight);
			}
			// The view is centred horizontally and sits directly above the pad's strip at the
			// bottom.
			gameView.setPosition((viewWorldWidth - gameView.getWidth()) / 2,
					viewWorldHeight - (viewPadHeight + gameView.getHeight()));
		}
		
		// 마지막에 손패드를 배치한다.
		gamePad.setSize(viewWorldWidth, viewWorldHeight);
		// The pad spans the full world width, so x is always 0 here.
		gamePad.setPosition((viewWorldWidth - gamePad.getWidth()) / 2, 0);
			
		// 화면 위로 넘어가지 않도록 보정
		if (gameView.getY() < 0){
			gameView.setPosition(gameView.getX(), 0);
		}
		
		// 크기가 바뀌었으면 이펙트를 지운다
		if (padViewPortWidthBefore != gamePad.getWidth() ||
			padViewPortHeightBefore != gamePad.getHeight())
			effMgr.removeFor(gamePad);
		
		// Effect positions are derived from the target's position and scale. Any size change
		// therefore clears that target's effects.
		if (viewPortWidthBefore != gameView.getWidth() ||
			viewPortHeightBefore != gameView.getHeight())
			effMgr.removeFor(gameView);
		
		// 배너는 화면 아래에 배치
		gameBanner.setPosition(0, viewWorldHeight + 1);
		// The banner starts one pixel below the world area and spans screenWidth.
		gameBanner.setSize(screenWidth, AdMobView.getAdHeight());
	}
	
	/**
	 * 화면을 그린다.
	 */
	@Override
	public final void paint(Graphics g)
	{
		Canvas canvas = Canvas.getInstance();
		TouchEffectManager effMgr = TouchEffectManager.getInstance();
		
		//-- 배경 그리기 --------------------------------------------------
		// 검은색으로 화면을 초기화
		g.setColor(0, 0, 0);
		// The black fill covers any area the components do not paint.
		g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());

		//-- 컴포넌트 그리기 ----------------------------------------------
		super.paint(g);

		//-- 이펙트 그리기 ------------------------------------------------
		effMgr.drawAll(g);
		// Effects are drawn before being advanced, so a finished effect still shows in its last
		// frame.
		effMgr.updateAll();
	}
	
	/**
	 * (상위 객체의 멤버함수 오버라이딩) 준비가 되었을 때만 그린다.
	 * @see ralrarex.android.surface.SurfaceManagerBase#paintIfReady
	 */
	@Override
	public final void paintIfReady(Graphics g)
	{
		// Drawing happens only while the pad is collapsed and at least one of the pad or view is
		// ready.
		if (!gamePad.collapsed)
			return;
		
		// 패드와 게임 화면 모두 준비되지 않았다면, 그리지 않는다
		if (!gamePad.isReady() &&
			!gameView.isReady())
			return;
		
		super.paintIfReady(g);
	}
}
