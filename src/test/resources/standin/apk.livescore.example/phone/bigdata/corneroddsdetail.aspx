{"HomeTeamID":"31","HomeTeam":"Harbour City","HomeTeamJ":"Harbour City","HomeTeamSinget":"Harbour City","GuestTeamID":"47","GuestTeam":"Hill Rovers","GuestTeamJ":"Hill Rovers","GuestTeamSinget":"Hill Rovers",
 "UpOdds":"0.85","DownOdds":"0.95","FirstUpOdds":"0.90","FirstDownOdds":"0.90","Goal":"10.5","FirstGoal":"9.5",
 "HomeScore":"1","GuestScore":"0","HomeCorner":"4","GuestCorner":"2","HomeCornerHalf":"3","GuestCornerHalf":"1",
 "List":[{"TeamId":"31","Time":"12"},{"TeamId":"47","Time":"30"},{"TeamId":"31","Time":"41"}]}
