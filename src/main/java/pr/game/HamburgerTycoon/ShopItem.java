package pr.game.HamburgerTycoon;

class ShopItem 
{
	 // 아이디
    int nId;
	
	// 타이틀
	String sTitle;
	
	// 설명
	String sDes;
	
	// 이미지 리소스
	int nImgRes;
	
	// 가격
    int nPrice;
	
	// 10로 표시
	boolean bTen = false;
}
