/*
 * Acts as the OpenGL renderer for the game: at construction it loads every image asset into a
 * SimplePlane, slices sprite and font strips into equal-width frames, and builds pools of scenery,
 * zombie, arrow, bullet and animation objects. Each frame it clears the buffers, shows or hides
 * the banner ad, hands drawing to the root Group and then sleeps so that frames are spaced about
 * 33 ms apart. The constructor must finish init() before any frame is drawn, because the Group and
 * the other classes read the textures and object pools from these fields. gameReset() puts those
 * same pools and the shared counters in Constant back to their starting values between rounds,
 * while M holds the current screen number and the random generator.
 */
package com.fentalix.games.zombiekiller;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;

import java.io.InputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements GLSurfaceView.Renderer{

	final Group root;
	/**
	 * Static, so other classes can reach the Start context through the renderer; the constructor
	 * overwrites it every time a renderer is built.
	 */
	public static Start mStart;
	public int change=0;
	public int mSel=0;
	public int mSel_temp=0;
	
	SimplePlane mTex_Coin,mTex_Dollor;	
	SimplePlane mTex_NextLevel[],mTex_CarShopB[],mTex_GunShopB[],mTex_Popup,mTex_PopupSel;
	SimplePlane mTex_AdB[];

	SimplePlane mTex_Splash,mTex_Logo,mTex_ExitAd;
	
	SimplePlane mTex_Soundon[],mTex_Soundoff[];
	SimplePlane mTex_ShareButtonCoin,mTex_CoinGame;

	SimplePlane  mTex_WeaponBox ;
	SimplePlane mTex_MapBG,mTex_Line;
	SimplePlane mTex_MapB[],mTex_YesB[],mTex_NoB[],mTex_Wpicon[];
	
	SimplePlane mTex_Ok[];
	SimplePlane mTex_Lock,mTex_ExitText;

	SimplePlane[] mTex_Blast;
	
	SimplePlane mTex_UpdateBar,mTex_UpdateBarFill;

	SimplePlane mTex_BG[][];
	SimplePlane mTex_Text[],mTex_MissionB[],mTex_CarB[],mTex_RateB[];
	SimplePlane mTex_ShopB[],mTex_ShopSlection,mTex_ShopBg,mTex_ChangeWeaponB;
	SimplePlane mTex_GaragBG,mTex_CarButton[];
	SimplePlane mTex_WeponsB[],mTex_LaserButtlet,mTex_KillHelicopter[],mTex_LevelClear;
	SimplePlane mTex_GameOverBox,mTex_OverText,mTex_TotalCoinText;

	SimplePlane mTex_Car[][];
	SimplePlane mTex_Wheel[][];

				SimplePlane mTex_Replay[];
				SimplePlane mTex_Resume[];
				SimplePlane mTex_Heli[];
				
				SimplePlane mTex_Box[],mTex_CarShop[],mTex_KillZombie[]; 
				SimplePlane mTex_Bullet;
				SimplePlane mTex_PauseText;
								
	SimplePlane mTex_Play[];
								
	SimplePlane mTex_Arrow[];		 
	SimplePlane mTex_Rifle,mTex_Ak,mTex_Laser,mTex_Kit;
	SimplePlane mTex_Button;
    
	SimplePlane mTex_Enemy[],mTex_Fog[];
	SimplePlane mTrabg;


	BG mBG[];
	BG mRoad[];
	Zombie mZombie[];
	Zombie mArrow[];	
	Zombie mBullet[];
	Animation mKillAni[];
	Animation mBlastAni[];
	Animation mCoinAni[];
	Enemy mEnemy;
	Vibrator mVibrator=null;

	/**
	 * Time at which the last frame's pacing finished; onDrawFrame measures the next frame against
	 * it, so the first frame is measured from construction.
	 */
	long startTime=System.currentTimeMillis();

	/**
	 * The context is stored before init() because LoadImgfromAsset reads assets through mContext;
	 * the cast means the context passed in must be a Start, or a ClassCastException is thrown
	 * here.
	 */
	public GameRenderer(Context con) {
		mContext=con;
		mStart=(Start) mContext;	
		root=new Group(this);		
		init();
	}
	
	/**
	 * Every load runs inside one try block, so the first exception skips all later loads,
	 * including the object pools and the vibrator, and is only printed; fields set before the
	 * failure keep their values. loadObjects() has to run after the mTex_BG planes exist because
	 * it spaces scenery by their widths.
	 */
	void init(){
		try{
			mTex_AdB = new SimplePlane[3];
			mTex_AdB[0] = add("advertise/yes_bt.png");
			mTex_AdB[1] = add("advertise/no_bt.png");
			mTex_AdB[2] = add("advertise/rate_bt.png");
												
            mTex_ExitAd=add("advertise/add0.png");
			mTex_Splash=add("splash.jpg");
						
			mTex_Soundon=new SimplePlane[2];
			mTex_Soundon[0]=add("button/sound_on_bt0.png");
			mTex_Soundon[1]=add("button/sound_on_bt1.png");
			
			mTex_Soundoff=new SimplePlane[2];
			mTex_Soundoff[0]=add("button/sound_off_bt0.png");
			mTex_Soundoff[1]=add("button/sound_off_bt1.png");
			
			mTex_MissionB=new SimplePlane[2];
			mTex_MissionB[0]=add("button/mission_bt0.png");
			mTex_MissionB[1]=add("button/mission_bt1.png");
			
			
			mTex_CarB=new SimplePlane[2];
			mTex_CarB[0]=add("button/car_bt0.png");
			mTex_CarB[1]=add("button/car_bt1.png");
			
			mTex_WeponsB=new SimplePlane[2];
			mTex_WeponsB[0]=add("button/weapons_bt0.png");
			mTex_WeponsB[1]=add("button/weapons_bt1.png");
		   
			mTex_RateB=new SimplePlane[2];
			mTex_RateB[0]=add("button/rateus_bt0.png");
			mTex_RateB[1]=add("button/rateus_bt1.png");
			
			// All three rows hold the same four images, and columns 2 and 3 load the same file, so
			// each row's column 3 is a separate plane with the same picture as column 2.
			mTex_BG=new SimplePlane[3][4];
			mTex_BG[0][0]=add("BG/1/0.png");
			mTex_BG[0][1]=add("BG/1/1.png");
			mTex_BG[0][2]=add("BG/1/2.png");
			mTex_BG[0][3]=add("BG/1/2.png");
			
			mTex_BG[1][0]=add("BG/1/0.png");
			mTex_BG[1][1]=add("BG/1/1.png");
			mTex_BG[1][2]=add("BG/1/2.png");
			mTex_BG[1][3]=add("BG/1/2.png");
			
			mTex_BG[2][0]=add("BG/1/0.png");
			mTex_BG[2][1]=add("BG/1/1.png");
			mTex_BG[2][2]=add("BG/1/2.png");
			mTex_BG[2][3]=add("BG/1/2.png");
			
			
			mTex_Car=new SimplePlane[5][1];
			mTex_Car[0][0]=add("car/car_00.png");
			mTex_Car[1][0]=add("car/car_10.png");
			mTex_Car[2][0]=add("car/car_20.png");
			mTex_Car[3][0]=add("car/car_30.png");
			mTex_Car[4][0]=add("car/car_40.png");
			
			mTex_Wheel=new SimplePlane[5][2];
			mTex_Wheel[0][0]=add("car/car_01.png");
			mTex_Wheel[0][1]=add("car/car_02.png");
			mTex_Wheel[1][0]=add("car/car_11.png");
			mTex_Wheel[1][1]=add("car/car_12.png");
			mTex_Wheel[2][0]=add("car/car_21.png");
			mTex_Wheel[2][1]=add("car/car_22.png");
			mTex_Wheel[3][0]=add("car/car_31.png");
			mTex_Wheel[3][1]=add("car/car_32.png");
			mTex_Wheel[4][0]=add("car/car_41.png");
			mTex_Wheel[4][1]=add("car/car_42.png");
			
			
			
			mTex_Arrow=new SimplePlane[3];			
			mTex_Arrow[0]=add("Arrow/wp_00.png");
			mTex_Arrow[1]=add("Arrow/wp_01.png");
			mTex_Arrow[2]=add("Arrow/wp_02.png");
			
			mTex_GaragBG=add("garage.jpg");	
			mTex_CarButton=new SimplePlane[2];
		    mTex_CarButton[0]=add("button/button_l.png");
			mTex_CarButton[1]=add("button/button_r.png");	
			
			mTex_ShopB=new SimplePlane[7];
			mTex_ShopB[0]=add("wpicon/wp_shop_0.png");
			mTex_ShopB[1]=add("wpicon/wp_shop_1.png");
			mTex_ShopB[2]=add("wpicon/wp_shop_2.png");
			mTex_ShopB[3]=add("wpicon/wp_shop_3.png");
			mTex_ShopB[4]=add("wpicon/wp_shop_4.png");
			mTex_ShopB[5]=add("wpicon/wp_shop_sel.png");
			mTex_ShopB[6]=add("wpicon/wp_shop_lock.png");
			
			
			mTex_Popup=add("guninstallbox.png");			
			mTex_PopupSel=add("guninstallboxsel.png");
			
			
			mTex_Rifle=add("Arrow/wp_20.png");
			mTex_Ak=add("Arrow/wp_30.png");
			
			mTex_Laser=add("Arrow/wp_10.png");
			
			mTex_Kit=add("Arrow/kit2.png");			
			mTex_ChangeWeaponB=add("wp_change_bt.png");

			mTex_Play=new SimplePlane[2];
			mTex_Play[0]=add("button/play_bt0.png");
			mTex_Play[1]=add("button/play_bt1.png");
			
			
			mTex_Ok=new SimplePlane[2];
			mTex_Ok[0]=add("button/ok_bt_0.png");
			mTex_Ok[1]=add("button/ok_bt_1.png");
			
			mTex_Text=new SimplePlane[2];
			mTex_Text[0]=add("text/tap_to_install_txt.png");
			mTex_Text[1]=add("text/install_txt.png");
			
			mTex_Dollor=add("dollar_coin.png");
			
			mTex_WeaponBox=add("scorebox.png");
									
									
			mTex_MapBG=add("map.jpg");
			mTex_Line=add("line.png");
			
			mTex_MapB=new SimplePlane[2];
			mTex_MapB[0]=add("button/level_bt0.png");
			mTex_MapB[1]=add("button/level_lock_bt1.png");
									
									
			
			mTex_YesB=new SimplePlane[2];
			mTex_YesB[0]=add("yes_bt_0.png");
			mTex_YesB[1]=add("yes_bt_1.png");
			
			mTex_NoB=new SimplePlane[2];
			mTex_NoB[0]=add("no_bt_0.png");
			mTex_NoB[1]=add("no_bt_1.png");
			//Icon
			mTex_Wpicon=new SimplePlane[5];
			mTex_Wpicon[0]=add("wpicon/wp_icon_00.png");
			mTex_Wpicon[1]=add("wpicon/wp_icon_10.png");
			mTex_Wpicon[2]=add("wpicon/wp_icon_20.png");
			mTex_Wpicon[3]=add("wpicon/wp_icon_30.png");
			mTex_Wpicon[4]=add("wpicon/wp_icon_40.png");
			
			//Shop Icons
			mTex_ShopSlection=add("wp_shop.png");
			mTex_Button=add("wpicon/buy_bt_wpshop.png");
			mTex_ShopBg=add("shopbg.png");
			
			mTex_LevelClear=add("gameover/levelcleared_txt.png");
			
			mTex_Box=new SimplePlane[5];
			// Asset names are built from the index, so this loop expects weapons_box_0.png through
			// weapons_box_4.png; a missing file leaves a null in that slot, as add() returns null
			// on failure.
			for(int i=0;i<mTex_Box.length;i++){
				mTex_Box[i]=add("box/weapons_box_"+i+".png");
			}			
			
			mTex_CarShop=new SimplePlane[5];
			// Uses i+1 in the name, so the files read are car_1.png through car_5.png while the
			// slots are 0 to 4.
			for(int i=0;i<mTex_CarShop.length;i++){
				mTex_CarShop[i]=add("car_"+(i+1)+".png");
			}			
			
			mTex_KillZombie=new SimplePlane[3];
			
			mTex_Logo=add("logo.jpg");
			mTex_LaserButtlet=add("lazer_bullet.png");
			
			mTex_KillHelicopter=new SimplePlane[3];
			mTex_KillHelicopter[0]=add("kill/heli_ani_0.png");
			mTex_KillHelicopter[1]=add("kill/heli_ani_1.png");
			mTex_KillHelicopter[2]=add("kill/heli_ani_2.png");
										
			
			
			mTex_NextLevel=new SimplePlane[2];
		    mTex_NextLevel[0]=add("gameover/nextlevel_bt_0.png");
			mTex_NextLevel[1]=add("gameover/nextlevel_bt_1.png");
			
		    mTex_CarShopB=new SimplePlane[2];
			mTex_CarShopB[0]=add("gameover/carshop_bt_0.png");
			mTex_CarShopB[1]=add("gameover/carshop_bt_1.png");
			
			
			mTex_GunShopB=new SimplePlane[2];
			mTex_GunShopB[0]=add("gameover/gunshop_bt_0.png");
			mTex_GunShopB[1]=add("gameover/gunshop_bt_1.png");
			
			mTex_Replay=new SimplePlane[2];
			mTex_Replay[0]=add("gameover/replay_bt_0.png");
			mTex_Replay[1]=add("gameover/replay_bt_1.png");
			
			mTex_Resume=new SimplePlane[2];
			mTex_Resume[0]=add("gameover/resume_bt_0.png");
			mTex_Resume[1]=add("gameover/resume_bt_1.png");
		
			
			mTex_Bullet=add("bullet.png");
			
			mTex_Coin=add("coin.png");
			mTex_UpdateBar=add("upgrate_bar.png");
			mTex_UpdateBarFill=add("upgrate_ba_fillr.png");
			
			mTex_GameOverBox=add("gameover/gameoverbox.png");
			mTex_OverText=add("gameover/gameover_txt.png");
			mTex_TotalCoinText=add("gameover/totalcoin_txt.png");
			mTex_Lock=add("lock.png");
			mTex_ExitText=add("exit_txt.png");

			mTex_PauseText=add("gameover/gamepause_txt.png");
			mTex_ShareButtonCoin=add("share_txt_free.png");
			mTex_CoinGame=add("coin_game.png");
			
			mTrabg=add("trabg.png");
			
			loadZombie();
			loadZombie1();
			loadZombie2();
			loadEnemy();
			
				loadObjects();
			
			font();
			
			// Looked up from the Start context; it stays null if an earlier step in this block
			// threw.
			mVibrator = (Vibrator) mStart.getSystemService(Context.VIBRATOR_SERVICE);	      

			mAdvertisement = new Advertisement();
			// Sets the starting screen in the shared M state; onDrawFrame reads the same value on
			// each frame to decide whether the banner is shown.
			M.GameScreen=4;
			
		}catch(Exception e){System.out.println(e);}
	}//Init
	
	/**
	 * Swaps the exit-ad texture for the bitmap held by Start once it is available; if the image or
	 * its bitmap is still null, the plane loaded from the asset in init() is kept.
	 */
	public void LoadAdBitmap(){
	if(mStart.mExitLoadImage!=null && mStart.mExitLoadImage.bitmap!=null){
		mTex_ExitAd= addBitmap(mStart.mExitLoadImage.bitmap);
		// Reads index 1 of Constant.link, so the list needs at least two entries whenever this
		// branch runs.
		Log.d("addd", ""+Constant.link.get(1));
	}
	
}
	
	/**
	 * Builds the object pools once; gameReset() later repositions the same objects instead of
	 * making new ones, so the starting values here and there must stay in step.
	 */
	public void loadObjects(){
		
				mBG=new BG[4];
		      
				for(int i=0;i<mBG.length;i++){
					mBG[i]=new BG();
					// Lays the four scenery tiles side by side from x = -1: with a tile width of
					// 0.8 the tiles start at -1, -0.2, 0.6 and 1.4.
					mBG[i].set(-1f+(i*mTex_BG[1][0].width()), 0.2f, 0f);
				}
				
				
				mRoad=new BG[4];
			      
				for(int i=0;i<mRoad.length;i++){
					mRoad[i]=new BG();
					// The road tiles are spaced by width/1.3, so neighbouring tiles overlap: with
					// a width of 1.3 they start at -1, 0, 1 and 2.
					mRoad[i].set(-1f+(i*mTex_BG[1][2].width()/1.3f), -0.45f, 0f);
				}
				
				
				mZombie=new Zombie[3];
				for(int i=0;i<mZombie.length;i++){
					mZombie[i]=new Zombie();
					// nextInt()%50 lies between -49 and 49, so its absolute value divided by 100
					// is 0 to 0.49, which puts each zombie's start x between 2.5 and 2.99; a draw
					// of -37 gives 2 + 0.5 + 0.37 = 2.87.
					mZombie[i].set(2f+(0.5f+Math.abs(M.mRand.nextInt()%50)/100f),-0.48f,0f);
				}
				
				
				mArrow=new Zombie[10];
				for(int i=0;i<mArrow.length;i++){
					mArrow[i]=new Zombie();
					// Arrows are parked at (5,5) and marked dead so that they count as free slots
					// until one is fired.
					mArrow[i].set(5f,5f,0f);
					mArrow[i].isDead=true;
				}
				
				
				mKillAni=new Animation[6];
				for (int i=0; i<mKillAni.length; i++) {
					mKillAni[i] = new Animation();
				}
				
				mBlastAni=new Animation[6];
				for (int i=0; i<mBlastAni.length; i++) {
					mBlastAni[i] = new Animation();
				}
				
				mCoinAni=new Animation[6];
				for (int i=0; i<mCoinAni.length; i++) {
					mCoinAni[i] = new Animation();
				}
				
				
				mBullet=new Zombie[20];
				for(int i=0;i<mBullet.length;i++){
					mBullet[i]=new Zombie();
					// Bullets are parked at (5,5) like the arrows, but the isDead flag is not set
					// here.
					mBullet[i].set(5f,5f,0f);
				}
				
	
	   mEnemy=new Enemy();
	   mEnemy.set(-1.1f, -0.46f);
	   
	   /*===========Helicopter=============*/
	   mHelicopter=new Helicopter();
	   mHelicopter.set(7.0f,0f);
	   
	   /*===========Helicopter=============*/
	   			
	}
	
	
	/**
	 * Requires loadObjects() to have run, since it only repositions existing objects; it uses the
	 * same formulas, so a zombie gets a fresh random start x in the 2.5 to 2.99 range on each
	 * reset.
	 */
	public void gameReset(){
		
		for(int i=0;i<mBG.length;i++){
			mBG[i].set(-1f+(i*mTex_BG[1][0].width()), 0.2f, 0f);
		}
		
		for(int i=0;i<mRoad.length;i++){
			mRoad[i].set(-1f+(i*mTex_BG[1][2].width()/1.3f), -0.45f, 0f);
		}
		
		for(int i=0;i<mZombie.length;i++){
			mZombie[i].set(2f+(0.5f+Math.abs(M.mRand.nextInt()%50)/100f),-0.48f,0f);
		}
		
		for(int i=0;i<mArrow.length;i++){
			mArrow[i].set(5f,5f,0f);
			mArrow[i].isDead=true;
		}
		
		for(int i=0;i<mBullet.length;i++){
			mBullet[i].set(5f,5f,0f);
		}
			
		mEnemy.set(-1.1f, -0.46f);
		/* Helicopter*/
		mHelicopter.set(7.0f,0f);
		   
		   /*===========Helicopter=============*/
		
		Constant.CURRENT_COIN=0;
		
		
		
		
		Constant.CAR_START=0.1f;
		Constant.SPEED=0.001f;
		Constant.isArrowShoot=false;
		Constant.COUNT_ARROW_SHOOT=0;
		Constant.BULLET_FIRE=false;
		
		
		Constant.CURRENT_KILL=0;
	   
	}
	
	
	
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		
        gl.glClearColor(0f,0f,0f,0.5f); /* set the clearColor */
        gl.glShadeModel(GL10.GL_SMOOTH); /* Color shading mode */
        // Depth buffer clear value
        gl.glClearDepthf(1.0f);
        // Enable Z test
        gl.glEnable(GL10.GL_DEPTH_TEST);
        // Specifies the value used for depth buffer comparisons.
        gl.glDepthFunc(GL10.GL_LEQUAL);
        // Specifies the mode for the Perspective Correction.
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT,
                        GL10.GL_NICEST);
		
	}
	Advertisement mAdvertisement=null;
	/**
	 * Sends interstitial requests through a Handler, so Start.loadAdInterstital() runs on the
	 * looper the Handler was bound to when init() created this object, not on the thread that
	 * calls showAdvertisement().
	 */
	public class Advertisement {
        
        /**
         * A Handler built without arguments binds to the looper of the thread that creates it,
         * which here is the thread running the renderer's constructor.
         */
        private final Handler adsHandler = new Handler();

        private void showAds() {
                mStart.loadAdInterstital();
        }

        public void showAdvertisement() {
                adsHandler.post(showAdsRunnable);       
        }

        final Runnable showAdsRunnable = new Runnable() {

                @Override
                public void run() {
                        showAds();
                }
        };
	}

	/**
	 * onDrawFrame runs on the GL thread, so the banner's visibility is changed through this
	 * Handler, bound to the constructing thread's looper, instead of being set directly; msg.what
	 * carries a View visibility constant such as View.VISIBLE.
	 */
	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			mStart.adView.setVisibility(msg.what);
		}
	};
	
	
	Helicopter mHelicopter;
	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT); 	
		gl.glLoadIdentity();		
		// Screens on which the banner ad is hidden
		if ((M.GameScreen==14) || (M.GameScreen==12) || (M.GameScreen==4) ||  (M.GameScreen==1)  || (M.GameScreen==13) || (M.GameScreen==15) ){
			
			// A message is sent only when the current visibility differs from the wanted one, so
			// the Handler does not get a message on every frame; the check reads the view's state
			// from the GL thread.
			if (mStart.adView.getVisibility()==View.VISIBLE)
			{
				try{
					handler.sendEmptyMessage(View.INVISIBLE);
				}catch(Exception e){
					   	
				}
			}
		}else{
			if (mStart.adView.getVisibility()==View.INVISIBLE)
			{
				try{
					handler.sendEmptyMessage(View.VISIBLE);
				}catch(Exception e){
					   	
				}
			}
		}
		
		
		// All drawing is left to the root Group, which was built with a reference to this renderer
		// and reads its textures and objects.
		root.draw(gl);
		
			// dt covers the time since the previous frame's pacing ended, this frame's drawing
			// included; if drawing took 10 ms the thread sleeps 23 ms, holding the loop near 30
			// frames per second, and a frame of 33 ms or more gets no sleep.
			long dt = System.currentTimeMillis()-startTime;
		   	if(dt < 33){
		   		try {
					Thread.sleep(33-dt);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
		   	}
		    // Taken after the sleep, so the next frame's dt does not count this frame's sleep
		    // again.
		    startTime=System.currentTimeMillis();
		
		
	}//OnDraw

	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		 
		// Both matrices are reset to identity, so vertex coordinates go to clip space unchanged,
		// from -1 to 1 on each axis, whatever the surface's aspect ratio.
		gl.glViewport(0, 0, width, height);  /* Change the view port */
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();

	}

	
	public void onAccelerationChanged(float x, float y, float z) {
		
	}
	
	
	public void onShake(float force) {
	}
	
	
	/**
	 * Plane size is the bitmap size divided by 800 and 480, so a 400 x 240 image gives a 0.5 x 0.5
	 * plane. If the asset could not be read the bitmap is null, b.getWidth() throws inside the
	 * try, the path is logged and null is returned, so callers may get null.
	 */
	SimplePlane add(String ID){
		SimplePlane SP = null;
		Bitmap b = LoadImgfromAsset(ID);
		 try {
   				SP= new SimplePlane( b.getWidth()/800f,b.getHeight()/480f);
   				SP.loadBitmap(b);
	     }catch(Exception e){ Log.d("----------------=>  "+ID,ID+"   -----------    "+ID);}
	     return SP;		
	}
	/**
	 * Same as add() except that the plane is always 1 x 1, whatever the bitmap size.
	 */
	SimplePlane add1(String ID){
		SimplePlane SP = null;
		Bitmap b = LoadImgfromAsset(ID);
		 try {
   				SP= new SimplePlane(1.0f, 1.0f);
   				SP.loadBitmap(b);
	     }catch(Exception e){ Log.d("----------------=>  "+ID,ID+"   -----------    "+ID);}
	     return SP;
	}
	
	/**
	 * Uses the same 800 x 480 scaling as add(), but any exception, a null bitmap included, is
	 * dropped without logging and gives null.
	 */
	SimplePlane addBitmap(Bitmap b){
		SimplePlane SP = null;
		 try {
   				SP= new SimplePlane( b.getWidth()/800f,b.getHeight()/480f);
   				SP.loadBitmap(b);
	     }catch(Exception e){ }
	     return SP;
	}
	
	Context mContext;
	/**
	 * Any failure while opening or decoding is caught and gives a null bitmap; when the open
	 * fails, the close call throws on the null stream and that exception is caught as well.
	 */
	Bitmap LoadImgfromAsset(String ID){
		Bitmap bitmap = null;
		AssetManager assetManager = mContext.getAssets();
		 InputStream inputStream = null;
		 try{
		  inputStream=assetManager.open(ID);
		 }catch(Exception e){}  
		 try{
		  bitmap = BitmapFactory.decodeStream(inputStream);
		  inputStream.close();
		 }catch(Exception e){}
		 return bitmap;
	}
	
	/**
	 * Scales each axis separately, so the aspect ratio can change: resizing 200 x 100 to 100 x 100
	 * uses factors 0.5 and 1.0. Passing true asks for filtered sampling while scaling.
	 */
	Bitmap resizeImg(Bitmap bitmapOrg,int newWidth,int newHeight){
				
		int width = bitmapOrg.getWidth();
		int height = bitmapOrg.getHeight();
				float scaleWidth = ((float) newWidth) / width;
				float scaleHeight = ((float) newHeight) / height;
				// create a matrix for the manipulation
				Matrix matrix = new Matrix();
				// resize the bitmap
				matrix.postScale(scaleWidth, scaleHeight);
				// rotate the Bitmap
				matrix.postRotate(0);
		
				Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, width, height,
						matrix, true);
				Log.d("resizeImg========","newWidth ["+newWidth+"] newHeight ["+newHeight+"]");
				return resizedBitmap;
	}
	
	Bitmap FlipHorizontal(Bitmap bitmapOrg){
		
				int width = bitmapOrg.getWidth();
				int height = bitmapOrg.getHeight();
				// create a matrix for the manipulation
				Matrix matrix = new Matrix();
				// mirror the bitmap horizontally
				matrix.postScale(-1.0f, 1.0f);
				// rotate the Bitmap
				matrix.postRotate(0);
		
				return Bitmap.createBitmap(bitmapOrg, 0, 0, width, height,
						matrix, true);
	}
	
	SimplePlane mTex_Font[],mTex_GunNumner[],mTex_GunAlpha[],mTex_FontScore[],mTex_GameFont[];
	/**
	 * Each strip is cut into equal-width frames whose order matches the array index. Frame i
	 * starts at width*i/n and is width/n wide in integer pixels; for a 500 px strip of 10 digits,
	 * frame 3 covers x 150 to 199. When the width is not a multiple of n, the rightmost leftover
	 * pixels are never used.
	 */
	void font(){
		Bitmap b = LoadImgfromAsset("number_strip.png");
			
		mTex_GunNumner = new SimplePlane[10];
		for(int i=0;i<mTex_GunNumner.length;i++)
		{
			int index1 = b.getWidth()*i/mTex_GunNumner.length;
			mTex_GunNumner[i] = addBitmap(Bitmap.createBitmap(b, index1, 0, b.getWidth()/mTex_GunNumner.length, b.getHeight(), null, true));
		}
		// The source strip is freed only after all its frames have been copied out by
		// createBitmap, so the recycle must stay after the loop.
		b.recycle();
		
		
		b = LoadImgfromAsset("alpha_strip.png");
		
		
		mTex_GunAlpha = new SimplePlane[26];
		for(int i=0;i<mTex_GunAlpha.length;i++)
		{
			int index1 = b.getWidth()*i/mTex_GunAlpha.length;
			mTex_GunAlpha[i] = addBitmap(Bitmap.createBitmap(b, index1, 0, b.getWidth()/mTex_GunAlpha.length, b.getHeight(), null, true));
		}
		b.recycle();
		
		b = LoadImgfromAsset("fontgame.png");
		
		
		mTex_GameFont = new SimplePlane[12];
		for(int i=0;i<mTex_GameFont.length;i++)
		{
			int index1 = b.getWidth()*i/mTex_GameFont.length;
			mTex_GameFont[i] = addBitmap(Bitmap.createBitmap(b, index1, 0, b.getWidth()/mTex_GameFont.length, b.getHeight(), null, true));
		}
		b.recycle();
		
		
		b = LoadImgfromAsset("fonts.png");
			
		mTex_FontScore = new SimplePlane[10];
		for(int i=0;i<mTex_FontScore.length;i++)
		{
			int index1 = b.getWidth()*i/mTex_FontScore.length;
			mTex_FontScore[i] = addBitmap(Bitmap.createBitmap(b, index1, 0, b.getWidth()/mTex_FontScore.length, b.getHeight(), null, true));
		}
		
	}
	
	SimplePlane mTex_Zombie[];
	/**
	 * Cuts the first zombie sheet into 12 frames in the same way as the font strips; the other
	 * zombie loaders differ only in the file and the frame count.
	 */
	void loadZombie(){
		
				Bitmap b1 = LoadImgfromAsset("zombai/gzombie_1.png");
				
				mTex_Zombie = new SimplePlane[12];
				for(int i=0;i<mTex_Zombie.length;i++)
				{
					int index1 = b1.getWidth()*i/mTex_Zombie.length;
					mTex_Zombie[i] = addBitmap(Bitmap.createBitmap(b1, index1, 0, b1.getWidth()/mTex_Zombie.length, b1.getHeight(), null, true));
				}
			}
			
			SimplePlane mTex_Zombie1[];
			void loadZombie1(){
				
				Bitmap b1 = LoadImgfromAsset("zombai/gzombie_2.png");
				
				mTex_Zombie1 = new SimplePlane[9];
				for(int i=0;i<mTex_Zombie1.length;i++)
				{
					int index1 = b1.getWidth()*i/mTex_Zombie1.length;
					mTex_Zombie1[i] = addBitmap(Bitmap.createBitmap(b1, index1, 0, b1.getWidth()/mTex_Zombie1.length, b1.getHeight(), null, true));
				}
				
			}
			SimplePlane mTex_Zombie2[];
			/**
			 * Also builds the helicopter frames, from a 6-frame sheet, after the third zombie
			 * sheet is cut and freed.
			 */
			void loadZombie2(){
				
				Bitmap b1 = LoadImgfromAsset("zombai/gzombie_3.png");
				
				
				mTex_Zombie2 = new SimplePlane[10];
				for(int i=0;i<mTex_Zombie2.length;i++)
				{
					int index1 = b1.getWidth()*i/mTex_Zombie2.length;
					mTex_Zombie2[i] = addBitmap(Bitmap.createBitmap(b1, index1, 0, b1.getWidth()/mTex_Zombie2.length, b1.getHeight(), null, true));
				}
				
				b1.recycle();
				
				b1 = LoadImgfromAsset("heli.png");
				
				
				mTex_Heli = new SimplePlane[6];
				for(int i=0;i<mTex_Heli.length;i++)
				{
					int index1 = b1.getWidth()*i/mTex_Heli.length;
					mTex_Heli[i] = addBitmap(Bitmap.createBitmap(b1, index1, 0, b1.getWidth()/mTex_Heli.length, b1.getHeight(), null, true));
				}
				
			}
			
			/**
			 * Loads three sheets in turn and reuses b1 for each: 12 enemy frames, 12 wheel-fog
			 * frames and 20 blast frames, each sheet freed once its frames are copied, apart from
			 * the last.
			 */
			void loadEnemy(){
				Bitmap b1 = LoadImgfromAsset("backzombie.png");
		
				mTex_Enemy = new SimplePlane[12];
				for(int i=0;i<mTex_Enemy.length;i++)
				{
					int index1 = b1.getWidth()*i/mTex_Enemy.length;
					mTex_Enemy[i] = addBitmap(Bitmap.createBitmap(b1, index1, 0, b1.getWidth()/mTex_Enemy.length, b1.getHeight(), null, true));
				}
				
				b1.recycle();
				
				b1 = LoadImgfromAsset("wheelfog.png");
				
				mTex_Fog = new SimplePlane[12];
				for(int i=0;i<mTex_Fog.length;i++)
				{
					int index1 = b1.getWidth()*i/mTex_Fog.length;
					mTex_Fog[i] = addBitmap(Bitmap.createBitmap(b1, index1, 0, b1.getWidth()/mTex_Fog.length, b1.getHeight(), null, true));
				}
				
				b1.recycle();
				
					b1 = LoadImgfromAsset("heliblast.png");
					
					mTex_Blast = new SimplePlane[20];
						for(int i=0;i<mTex_Blast.length;i++)
						{
							int index1 = b1.getWidth()*i/mTex_Blast.length;
							mTex_Blast[i] = addBitmap(Bitmap.createBitmap(b1, index1, 0, b1.getWidth()/mTex_Blast.length, b1.getHeight(), null, true));
						}
				
				
				
			}
		
}//class
