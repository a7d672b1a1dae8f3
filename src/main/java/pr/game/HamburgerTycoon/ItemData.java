package pr.game.HamburgerTycoon;

/**
 * Values from held items; nGold starts at 0 and the other fields at Java's default of 0.
 */
class ItemData
{
	int nExpB; //경험치
	int nGold = 0; //금수획득증가량
	int nKas; //한입만 할인률
	int nTime; //제한시간 증가
	int nTalkDay; //게임도중 엔젤 출현
	int nReview; //매장후기
	int nScoreB; //매출획득증가 
	int nHeal; //버거의신 체력회복
	int nHeart; //버거의여신 팬증가
	int nGoldCrap; //첫금수 횟수 추가
	int nBonusDay; //이벤트 보너스 당첨
	int nPet1; //버거 먹는 펫 
	int nPet2; //착한팅팅이 
	int nPet3; //한입만팅팅이
	int nPet4; //월터
//----한입만 콤보책 
	int nBook1;      
 	int nBook2;   
	int nBook3;
	int nBook4;
	int nBook5;	
}
