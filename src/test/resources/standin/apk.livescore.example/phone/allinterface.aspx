{"TeamID":"31","TeamName":"Harbour City","TeamImageUrl":"","City":"Harbour","Gym":"Quay Park","Establish":"1921","SclassName":"Coast League","Season":"2026",
 "ListDetail":[
  {"ScheduleID":"1001","SclassName":"Coast League","MatchTime":"2026-12-14 20:00","HomeTeam":"Harbour City","AwayTeam":"Hill Rovers","MatchState":"-1","HomeScore":"1","AwayScore":"0","Letgoal":"0.5","Result":"W","HomeTeamID":"31","AwayTeamID":"47","LetgoalHalf":"0","ResultHalf":"W","HomeScoreHalf":"1","AwayScoreHalf":"0"},
  {"ScheduleID":"1002","SclassName":"Coast League","MatchTime":"2026-12-07 20:00","HomeTeam":"Lake Town","AwayTeam":"Harbour City","MatchState":"-1","HomeScore":"2","AwayScore":"2","Letgoal":"0.25","Result":"D","HomeTeamID":"52","AwayTeamID":"31","LetgoalHalf":"0","ResultHalf":"D","HomeScoreHalf":"0","AwayScoreHalf":"0"},
  {"ScheduleID":"1003","SclassName":"Coast League","MatchTime":"2026-11-30 20:00","HomeTeam":"Harbour City","AwayTeam":"Old Port","MatchState":"-1","HomeScore":"0","AwayScore":"1","Letgoal":"0.75","Result":"L","HomeTeamID":"31","AwayTeamID":"60","LetgoalHalf":"0.25","ResultHalf":"L","HomeScoreHalf":"0","AwayScoreHalf":"1"}
 ]}
