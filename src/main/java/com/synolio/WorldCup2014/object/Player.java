/*
 * Data holder for one player's identity, country, shirt number and card and goal counts. It also
 * holds a position code taken from a lookup array. Most fields are set either through the
 * eleven-argument constructor or one by one through setters. The position code is the one derived
 * value, filled only by setPlayerPosition.
 */
package com.synolio.WorldCup2014.object;

public class Player {

    private String playerName;
    private int player_CountryId;
    private int playerId;
    private int player_PositionId;
    /**
     * Lookup table for setPlayerPosition; by default index 0 gives "G" and index 3 gives "F". The
     * full constructor replaces this array with the caller's.
     */
    private String[] playerPossiblePositions = new String[] {"G", "D", "M", "F"};
    /**
     * Stays null until setPlayerPosition runs, since neither constructor sets it.
     */
    private String playerPosition;
    private int positionPlayer;
    private int playerGoals;
    private int playerYellowCard;
    private int playerRedCard;
    private int playerOwnGoals;
    private int playerShirtNumber;
    private String playerSortName;
    
    public String getPlayerSortName() {
        return playerSortName;
    }

    public void setPlayerSortName(String playerSortName) {
        this.playerSortName = playerSortName;
    }

    public Player(){
        
    }
    /**
     * The parameter order differs from the field order: after the name come the id, shirt number,
     * country id, position id and positions array, then red cards, yellow cards, goals, own goals
     * and sort name. Positional callers must follow it exactly, because the adjacent int card and
     * goal counts can be swapped without any error.
     */
    public Player(String playerName, int playerId, int playerShirtNumber, int player_CountryId, int player_PositionId, String[] playerPosition, int playerRedCard, int playerYellowCard, int playerGoals, int OwnGoals, String playerSortName){
        this.playerName = playerName;
        this.playerId = playerId;
        this.player_CountryId = player_CountryId;
        // The caller's array is stored as given; a null array makes any later setPlayerPosition
        // call throw NullPointerException.
        this.playerPossiblePositions = playerPosition;
        this.player_PositionId = player_PositionId;
        this.playerRedCard = playerRedCard;
        this.playerYellowCard = playerYellowCard;
        this.playerGoals = playerGoals;
        this.playerOwnGoals = OwnGoals;
        this.playerShirtNumber = playerShirtNumber;
        this.playerSortName = playerSortName;
    }

    public void setPlayerName(String PlayerName){
           this.playerName = PlayerName;
    }
    public String getPlayerName(){
           return playerName;
    }
    
    public void setPlayerShirtNumber(int PlayerShirtNumber){
        this.playerShirtNumber = PlayerShirtNumber;
    }
    public int getPlayerShirtNumber(){
        return this.playerShirtNumber;
    }
    
    public void setPlayer_CountryId(int Player_CountryId){
        this.player_CountryId = Player_CountryId;
    }
    public int getPlayer_CountryId(){
        return player_CountryId;
    }
    
    public void setPlayerId(int PlayerId){
        this.playerId = PlayerId;
    }
    public int getPlayerId(){
        return playerId;
     }
    
    /**
     * This numeric id is stored independently and does not update the text position code.
     */
    public void setPlayer_PositionId(int pos){
        this.player_PositionId = pos;
    }
    public int getPlayer_PositionId(){
        return player_PositionId;
    }
    
    /**
     * Indexes the lookup array, so an index outside it (for example 4 with the default four
     * entries) throws ArrayIndexOutOfBoundsException instead of storing a value.
     */
    public void setPlayerPosition(int pos){
        this.playerPosition = playerPossiblePositions[pos];
    }
    public String getPlayerPosition(){
        return playerPosition;
    }
    
    public void setPlayerGoals(int PlayerGoals){
        this.playerGoals = PlayerGoals;
    }
    public int getPlayerGoals(){
        return playerGoals;
    }
    
    public void setPlayerYellowCard(int PlayerYellowCard){
        this.playerYellowCard = PlayerYellowCard;
    }
    public int getPlayerYellowCard(){
        return playerYellowCard;
    }
    
    public void setPlayerRedCard(int PlayerRedCard){
        this.playerRedCard = PlayerRedCard;
    }
    public int getPlayerRedCard(){
        return playerRedCard;
    }
    
    public void setPlayerOwnGoals(int PlayerOwnGoals){
        this.playerOwnGoals = PlayerOwnGoals;
    }
    public int getPlayerOwnGoals(){
        return playerOwnGoals;
    }

}
