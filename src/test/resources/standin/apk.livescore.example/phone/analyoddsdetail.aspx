[{"HappenTime":"","Score":"","HomeOdds":"0.92","PanKou":"0.5","AwayOdds":"0.96","IsClosed":"0","ModifyTime":"20261214100000"},
 {"HappenTime":"23","Score":"0-0","HomeOdds":"0.88","PanKou":"0.5","AwayOdds":"1.00","IsClosed":"0","ModifyTime":"20261214122300"},
 {"HappenTime":"51","Score":"1-0","HomeOdds":"0.95","PanKou":"0.25","AwayOdds":"0.93","IsClosed":"0","ModifyTime":"20261214135100"}]
