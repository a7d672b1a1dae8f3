package pr.game.HamburgerTycoon;

//상점아이템 출력
class ShopData {

	// 아이디
    int nIdx = 0;
	
	// 종류
	int nType = 0;
	
	// 이미지 아이디
	int nImgRes = 0;
	
	// 아이템 갯수1
	int nItemCnt = 0;
	
	// 아이템 갯수2
	int nItemCnt2 = 0;
	
	// 아이템 갯수3
	int nItemCnt3 = 0;
	
	// 가격1
	int nPrice = 0;
	
	// 가격2
	int nPrice2 = 0;
	
	// 가격3
	int nPrice3 = 0;
}
